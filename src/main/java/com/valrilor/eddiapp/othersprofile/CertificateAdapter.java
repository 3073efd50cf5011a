/*
 * Binds Certificate items into rows of the phone certificate list, rebinding a recycled row only
 * when its tag holds a different item. Unlocked certificates show the viewed user's name and the
 * achievement date, and locked ones hide those fields. The activity supplies the layout inflater
 * and the loaded user. Only CertificatesClickListener fills this adapter, and it does so after
 * checking that the user is set.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

class CertificateAdapter extends ArrayAdapter<Certificate> {
    final OthersProfileActivity activity;
    
    public CertificateAdapter(OthersProfileActivity activity,
            Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Certificate item = getItem(position);
        // A row is inflated only when the list has none to recycle. The tag check below relies on
        // Certificate.equals to decide whether this row already shows the item, and skips the
        // lookups and the image load when it does.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.fragment_certificate, null);
        }
        
        // Check if view has been recycled
        if (!item.equals(convertView.getTag())) {
            // Update view information
            convertView.setTag(item);
            
            ImageView iconImageView = (ImageView) convertView.findViewById(R.id.certificate_iv);
            // The placeholder icon is set first so that a recycled row does not keep the previous
            // certificate's image if the load below does not replace it.
            iconImageView.setImageResource(R.drawable.icon_header_listings);
            ImageDisplayHelper.loadPlainImage(""+item.getImageUrl(activity, ImageSize.Small, false),
                    iconImageView, activity);
            
            ((TextView)convertView.findViewById(R.id.certificate_title)).setText(item.getName());
            ((TextView)convertView.findViewById(R.id.certificate_desc)).setText
                (item.getDescription());
            TextView userTv = (TextView) convertView.findViewById(R.id.certificate_user);
            TextView dateTv = (TextView) convertView.findViewById(R.id.certificate_date);
            // A total progress of exactly 1 counts as unlocked. The completed-certificate filter
            // and the badge count use the same test.
            if (item.getTotalProgress() == 1) {
                userTv.setText("Unlocked by: " + activity.user.getSingleName());
                dateTv.setText(item.getAchievedDateFormatted());
                userTv.setVisibility(View.VISIBLE);
                dateTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space, so locked and unlocked rows keep the
                // same layout height.
                userTv.setVisibility(View.INVISIBLE);
                dateTv.setVisibility(View.INVISIBLE);
            }
            
            TableLayout tabel = (TableLayout) convertView.findViewById
                (R.id.fragment_user_certificate_requirementandcheckmarkimage_tableview_ID);
            // The requirements table in the row layout is hidden for every row this adapter binds.
            tabel.setVisibility(View.GONE);
        }
        
        return convertView;
    }
}
