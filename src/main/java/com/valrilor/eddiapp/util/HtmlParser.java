package com.valrilor.eddiapp.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.typeface.fonts.FontApplier;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A class that parses HTML marks into a Spannable Template which can be
 * used in a TextView.
 */
class HtmlParser implements ContentHandler {

    private String source;
    private XMLReader reader;
    private SpannableStringBuilder text;
    private DrawableProvider imageGetter;
    private TagHandler tagHandler;

    /**
     * HTML heading scales, from h1 (biggest) to h6 (smallest)
     */
    private final static float[] HEADING_SCALES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    /**
     * A set of HTML colors that can be rendered on the hand set.
     */
    private static HashMap<String, Integer> COLOR_MAP = buildColorMap();

    /**
     * Returns the last Object span in this spanned.
     *
     * @param text      - Template to search.
     * @param kind      - span type to search for.
     * @return Object - the last span of the type specified by the "kind"
     * parameter, or null if there is none.
     */
    private static Object findLastSpan(Spanned text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        // Takes the last match so that, for nested tags of one kind, the mark opened most recently
        // is the one that gets closed.
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * Makes sure that the text ends with a paragraph break.
     * It's used to end paragraphs or headings.
     *
     * @param text - text to check and add a paragraph break to if necessary.
     */
    private static void ensureParagraphBreak(SpannableStringBuilder text) {
        int len = text.length();

        // Cases: empty text gets nothing; "abc" becomes "abc\n\n"; "abc\n" becomes "abc\n\n";
        // "abc\n\n" is left unchanged. A block at the very start therefore adds no blank lines.
        if (len >= 1 && text.charAt(len - 1) == '\n') {
            if (len >= 2) {
                if (text.charAt(len - 2) == '\n') {
                    return;
                }
            }

            text.append("\n");
            return;
        }

        if (len != 0) {
            text.append("\n\n");
        }
    }

    /**
     * Appends a line break to the text.
     *
     * @param text - text to append a line break to.
     */
    private static void appendLineBreak(SpannableStringBuilder text) {
        text.append("\n");
    }

    /**
     * Ends the last span in the given text.
     *
     * @param text     - text to be processed.
     * @param kind     - span type to end.
     * @param repl     - object to be used as replacement for kind.
     */
    private static void closeSpan(SpannableStringBuilder text, Class kind, Object repl) {
        int len = text.length();
        Object obj = findLastSpan(text, kind);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        // A tag that enclosed no text only drops its mark and adds no style.
        if (where != len) {
            text.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Starts a span by placing a mark at the end of the text.
     *
     * @param text - text to append the span to.
     * @param mark - span to be appended to text (usually just one).
     */
    private static void openSpan(SpannableStringBuilder text, Object mark) {
        int len = text.length();
        // A zero-length SPAN_MARK_MARK span keeps its start where the tag opened while text is
        // appended after it. The close handlers read that start with getSpanStart.
        text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Appends a font span to the text.
     *
     * @param text  - text to append to.
     * @param attrs - attributes mapping
     */
    private static void startFont(SpannableStringBuilder text, Attributes attrs) {
        String color = attrs.getValue("", "color");
        String typeface = attrs.getValue("", "face");

        int len = text.length();
        text.setSpan(new FontMark(color, typeface), len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Appends an image span to this text.
     *
     * @param text  - text to append to.
     * @param attrs - attributes mapping.
     * @param imageGetter - image source.
     */
    private static void appendImage(SpannableStringBuilder text, Attributes attrs,
                                    DrawableProvider imageGetter) {
        String src = attrs.getValue("", "src");
        Drawable d = null;

        if (imageGetter != null) {
            d = imageGetter.getDrawable(src);
        }

        if (d == null) {
            d = Resources.getSystem().
                    getDrawable(android.R.drawable.alert_dark_frame);

            // The fallback drawable needs explicit bounds to be drawn at its own size. A
            // provider's drawable keeps whatever bounds the provider gave it.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }

        int len = text.length();
        // U+FFFC gives the ImageSpan one character to cover.
        text.append("\uFFFC");

        text.setSpan(new ImageSpan(d, src), len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends a link span to this text.
     *
     * @param text  - text to append to.
     * @param attrs - attributes mapping.
     */
    private static void startLink(SpannableStringBuilder text, Attributes attrs) {
        String href = attrs.getValue("", "href");
        int len = text.length();

        text.setSpan(new LinkMark(href), len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Ends a font span in the text.
     *
     * @param text - text to search and create the font span.
     */
    private static void endFont(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = findLastSpan(text, FontMark.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        if (where != len) {
            FontMark font = (FontMark) obj;

            if (!TextUtils.isEmpty(font.color)) {
                // "@name" looks up a color resource by that name in the android package. If the
                // name is not found (id 0), no color is applied.
                if (font.color.startsWith("@")) {
                    Resources res = Resources.getSystem();
                    String name = font.color.substring(1);
                    int colorRes = res.getIdentifier(name, "color", "android");

                    if (colorRes != 0) {
                        ColorStateList colors;
                        colors = res.getColorStateList(colorRes);
                        TextAppearanceSpan notSoForgetfulSpan;
                        notSoForgetfulSpan = new TextAppearanceSpan(null, 0, 0, colors, null);
                        text.setSpan(notSoForgetfulSpan,
                                where,
                                len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    int c = parseColor(font.color);
                    // -1 means the name is not in COLOR_MAP. The map holds RGB without alpha, so
                    // full alpha is OR'ed in, e.g. 0xFF0000 becomes 0xFFFF0000.
                    if (c != -1) {
                        text.setSpan(new ForegroundColorSpan(c | 0xFF000000),
                                where,
                                len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // The typeface is applied on its own, with or without a color.
            if (font.typeface != null) {
                text.setSpan(new CustomTypefaceSpan(font.typeface,
                        FontApplier.getInstance().getTypeface(font.typeface)), where, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Ends a link span in the text.
     *
     * @param text - text to search and create the link span.
     */
    private static void endLink(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = findLastSpan(text, LinkMark.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        if (where != len) {
            LinkMark link = (LinkMark) obj;

            if (link.href != null) {
                text.setSpan(new URLSpan(link.href), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Ends a heading span in the text.
     *
     * @param text - text to search and create the heading span.
     */
    private static void endHeading(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = findLastSpan(text, HeadingMark.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        // Back off so that only the text is changed, not the trailing blank lines.
        while (len > where && text.charAt(len - 1) == '\n') {
            len--;
        }

        if (where != len) {
            HeadingMark h = (HeadingMark) obj;

            // level is the heading digit minus one, so h1 uses index 0 (1.5x) and h6 uses index 5
            // (1.0x, bold only).
            text.setSpan(new RelativeSizeSpan(HEADING_SCALES[h.level]),
                    where,
                    len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setSpan(new StyleSpan(Typeface.BOLD),
                    where,
                    len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Builds a colors HashMap
     *
     * @return HashMap<String, Integer>, contains the colors-value mapping.
     */
    private static HashMap<String, Integer> buildColorMap() {
        HashMap<String, Integer> tmp = new HashMap<String, Integer>();

        tmp.put("aqua", 0x00FFFF);
        tmp.put("black", 0x000000);
        tmp.put("blue", 0x0000FF);
        tmp.put("fuchsia", 0xFF00FF);
        tmp.put("green", 0x008000);
        tmp.put("grey", 0x808080);
        tmp.put("lime", 0x00FF00);
        tmp.put("maroon", 0x800000);
        tmp.put("navy", 0x000080);
        tmp.put("olive", 0x808000);
        tmp.put("purple", 0x800080);
        tmp.put("red", 0xFF0000);
        tmp.put("silver", 0xC0C0C0);
        tmp.put("teal", 0x008080);
        tmp.put("white", 0xFFFFFF);
        tmp.put("yellow", 0xFFFF00);
        return tmp;
    }

    /**
     * Parses a given color.
     *
     * @param colorString - A color string.
     * @return int - converted string to integer, or -1 if the color is unknown.
     */
    private static int parseColor(String colorString) {
        int color;
        // Matching ignores case, and only the sixteen names in COLOR_MAP are recognized. Any other
        // string, e.g. "#ff0000", returns -1.
        Integer tmp = COLOR_MAP.get(colorString.toLowerCase());

        if (tmp != null) {
            color = tmp.intValue();
        } else {
            color = -1;
        }
        return color;
    }

    public HtmlParser(String source, DrawableProvider imageGetter, TagHandler tagHandler, Parser parser) {
        this.source = source;
        this.text = new SpannableStringBuilder();
        this.imageGetter = imageGetter;
        this.tagHandler = tagHandler;
        this.reader = parser;
    }

    /**
     * Process the HTML by parsing it and generating Spanned text.
     */
    public Spanned parse() {
        // This instance must be the content handler before parsing, since every SAX callback
        // writes into this.text.
        this.reader.setContentHandler(this);
        try {
            this.reader.parse(new InputSource(new StringReader(this.source)));
        } catch (IOException e) {
            // We are reading from a string. There should not be IO problems.
            throw new RuntimeException(e);
        } catch (SAXException e) {
            // TagSoup doesn't throw parse exceptions.
            throw new RuntimeException(e);
        }

        // Paragraph spans ending in a blank line are shortened by one character. The end stays
        // just after a '\n', where SPAN_PARAGRAPH needs it. Spans left empty are removed.
        Object[] obj = this.text.getSpans(0, this.text.length(), ParagraphStyle.class);

        for (int i = 0; i < obj.length; i++) {
            int start = this.text.getSpanStart(obj[i]);
            int end = this.text.getSpanEnd(obj[i]);
            // If the last line of the range is blank, back off by one.
            if (end - 2 >= 0) {
                if (this.text.charAt(end - 1) == '\n' && this.text.charAt(end - 2) == '\n') {
                    end--;
                }
            }
            if (end == start) {
                this.text.removeSpan(obj[i]);
            } else {
                this.text.setSpan(obj[i], start, end, Spannable.SPAN_PARAGRAPH);
            }
        }

        return this.text;
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    }

    public void endPrefixMapping(String prefix) throws SAXException {
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Dispatch uses localName only; uri and qName are ignored.
        startTag(localName, attributes);
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        endTag(localName);
    }

    /**
     * Handles a start tag in the HTML reader.
     *
     * @param tag - tag to add.
     * @param attrs - attributes of the tag.
     */
    private void startTag(String tag, Attributes attrs) {
        if (tag.equalsIgnoreCase("br")) {
            // We don't need to handle this. TagSoup will ensure that there's a </br> for each <br>
            // so we can safely emit the linebreaks when we handle the close tag.
        } else if (tag.equalsIgnoreCase("p")) {
            ensureParagraphBreak(this.text);
        } else if (tag.equalsIgnoreCase("div")) {
            ensureParagraphBreak(this.text);
        } else if (tag.equalsIgnoreCase("em")) {
            // <em> and <b> open the same mark type. Whichever end tag arrives closes the most
            // recent EmphasisMark and decides the style.
            openSpan(this.text, new EmphasisMark());
        } else if (tag.equalsIgnoreCase("b")) {
            openSpan(this.text, new EmphasisMark());
        } else if (tag.equalsIgnoreCase("strong")) {
            // strong, cite, dfn and i all open StrongMark and all close as ITALIC.
            openSpan(this.text, new StrongMark());
        } else if (tag.equalsIgnoreCase("cite")) {
            openSpan(this.text, new StrongMark());
        } else if (tag.equalsIgnoreCase("dfn")) {
            openSpan(this.text, new StrongMark());
        } else if (tag.equalsIgnoreCase("i")) {
            openSpan(this.text, new StrongMark());
        } else if (tag.equalsIgnoreCase("big")) {
            openSpan(this.text, new BigSizeMark());
        } else if (tag.equalsIgnoreCase("small")) {
            openSpan(this.text, new SmallMark());
        } else if (tag.equalsIgnoreCase("font")) {
            startFont(this.text, attrs);
        } else if (tag.equalsIgnoreCase("blockquote")) {
            ensureParagraphBreak(this.text);
            openSpan(this.text, new QuoteMark());
        } else if (tag.equalsIgnoreCase("tt")) {
            openSpan(this.text, new MonospaceMark());
        } else if (tag.equalsIgnoreCase("a")) {
            startLink(this.text, attrs);
        } else if (tag.equalsIgnoreCase("u")) {
            openSpan(this.text, new UnderlineMark());
        } else if (tag.equalsIgnoreCase("sup")) {
            openSpan(this.text, new SuperscriptMark());
        } else if (tag.equalsIgnoreCase("sub")) {
            openSpan(this.text, new SubscriptMark());
        } else if (tag.length() == 2 &&
                Character.toLowerCase(tag.charAt(0)) == 'h' &&
                tag.charAt(1) >= '1' &&
                tag.charAt(1) <= '6') {
            ensureParagraphBreak(this.text);
            openSpan(this.text, new HeadingMark(tag.charAt(1) - '1'));
        } else if (tag.equalsIgnoreCase("img")) {
            appendImage(this.text, attrs, this.imageGetter);
        } else if (tagHandler != null) {
            tagHandler.handleTag(true, tag, this.text, reader);
        }

    }

    /**
     * Handles an end tag in the HTML reader.
     *
     * @param tag - tag to add.
     */
    private void endTag(String tag) {
        if (tag.equalsIgnoreCase("br")) {
            appendLineBreak(this.text);
        } else if (tag.equalsIgnoreCase("p")) {
            ensureParagraphBreak(this.text);
        } else if (tag.equalsIgnoreCase("div")) {
            ensureParagraphBreak(this.text);
        } else if (tag.equalsIgnoreCase("em")) {
            closeSpan(this.text, EmphasisMark.class, new StyleSpan(Typeface.BOLD));
        } else if (tag.equalsIgnoreCase("b")) {
            closeSpan(this.text,
                    EmphasisMark.class,
                    new CustomTypefaceSpan("helveticaNueMedium",
                            FontApplier.getInstance().getTypeface("helveticaNueMedium")));
        } else if (tag.equalsIgnoreCase("strong")) {
            closeSpan(this.text, StrongMark.class, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equalsIgnoreCase("cite")) {
            closeSpan(this.text, StrongMark.class, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equalsIgnoreCase("dfn")) {
            closeSpan(this.text, StrongMark.class, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equalsIgnoreCase("i")) {
            closeSpan(this.text, StrongMark.class, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equalsIgnoreCase("big")) {
            closeSpan(this.text, BigSizeMark.class, new RelativeSizeSpan(1.25f));
        } else if (tag.equalsIgnoreCase("small")) {
            closeSpan(this.text, SmallMark.class, new RelativeSizeSpan(0.8f));
        } else if (tag.equalsIgnoreCase("font")) {
            endFont(this.text);
        } else if (tag.equalsIgnoreCase("blockquote")) {
            // The break goes in before closing, so the quote range ends with "\n\n". parse() later
            // trims that to one newline.
            ensureParagraphBreak(this.text);
            closeSpan(this.text, QuoteMark.class, new QuoteSpan());
        } else if (tag.equalsIgnoreCase("tt")) {
            closeSpan(this.text, MonospaceMark.class, new CustomTypefaceSpan("monospace"));
        } else if (tag.equalsIgnoreCase("a")) {
            endLink(this.text);
        } else if (tag.equalsIgnoreCase("u")) {
            closeSpan(this.text, UnderlineMark.class, new UnderlineSpan());
        } else if (tag.equalsIgnoreCase("sup")) {
            closeSpan(this.text, SuperscriptMark.class, new SuperscriptSpan());
        } else if (tag.equalsIgnoreCase("sub")) {
            closeSpan(this.text, SubscriptMark.class, new SubscriptSpan());
        } else if (tag.length() == 2 &&
                Character.toLowerCase(tag.charAt(0)) == 'h' &&
                tag.charAt(1) >= '1' &&
                tag.charAt(1) <= '6') {
            // endHeading backs off the newlines just added, so size and bold stop at the heading
            // text.
            ensureParagraphBreak(this.text);
            endHeading(this.text);
        } else if (this.tagHandler != null) {
            tagHandler.handleTag(false, tag, this.text, reader);
        }

    }

    /**
     * Collapses runs of spaces and newlines into one space, and drops them at the start of the
     * document. E.g. with "x" already in the builder, "  a \n b" appends " a b". Tabs and other
     * whitespace are kept as they are.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            char charAt = ch[i + start];
            char output;

            if (charAt == ' ' || charAt == '\n') {
                int len = stringBuilder.length();

                if (len == 0) {
                    len = this.text.length();

                    if (len == 0) {
                        output = '\n';
                    } else {
                        output = this.text.charAt(len - 1);
                    }
                } else {
                    output = stringBuilder.charAt(len - 1);
                }

                if (output == ' ' || output == '\n') {
                    continue;
                } else {
                    charAt = ' ';
                }
            }

            stringBuilder.append(charAt);
        }

        this.text.append(stringBuilder);
    }

    public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
    }

    public void processingInstruction(String target, String data) throws SAXException {
    }

    public void skippedEntity(String name) throws SAXException {
    }
}
