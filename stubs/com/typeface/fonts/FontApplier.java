package com.typeface.fonts;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the font library the app imports (as com.typeface.fonts and com.fonts.cache), which
 * is not published anywhere we can get it. It reads the app's font list (an xml resource of
 * &lt;font name="..." asset="..."/&gt; entries), loads each typeface from the assets and hands
 * them out by name.
 */
public class FontApplier {
    private static final String TAG = FontApplier.class.getSimpleName();
    private static final FontApplier instance = new FontApplier();
    private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static FontApplier getInstance() {
        return instance;
    }

    public static void applyFonts(Context context, int xmlRes) {
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String asset = parser.getAttributeValue(null, "asset");
                    instance.typefaces.put(name, Typeface.createFromAsset(context.getAssets(), asset));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not load fonts", e);
        } finally {
            parser.close();
        }
    }

    /**
     * Null for a name the font list does not hold.
     */
    public Typeface getTypeface(String name) {
        return typefaces.get(name);
    }
}
