/*
 * Tablet counterpart of MessageThreadsAdapter, chosen by MessageThreadsFragment.getAdapter when
 * AppManager.isTablet is true. It uses the same row layout and the same tag check to skip
 * rebinding an equal summary. It differs in loading the thumbnail with cropped corners, having no
 * unread side bar, and splitting the time into a number view and a label view through two flag
 * sets of formatRelativeTimeDetailed.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.MessageThreadSummary;
import com.valrilor.eddiapp.util.FeatureTextFormatter;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TimeUtils;

class MessageThreadsDetailedAdapter extends ArrayAdapter<MessageThreadSummary> {

    final MessageThreadsFragment fragment;

    public MessageThreadsDetailedAdapter(
            MessageThreadsFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    public View getView(int position, View itemView, ViewGroup parent){

        MessageThreadSummary item = getItem(position);

        if (itemView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            itemView = inflater.inflate(R.layout.inflatable_messages_messagethreads, null);
        }

        // The tag holds the summary last bound, so a recycled row showing an equal item is
        // returned untouched.
        if (!item.equals(itemView.getTag())) {
            itemView.setTag(item);

            /*
                    Image settings
                 */
            ImageView imageView =
                    (ImageView) itemView.findViewById(R.id.messages_imageview);
            ImageDisplayHelper.loadCroppedCornersProfile(item.getSenderImageThumbnail(), imageView, fragment.getActivity());

            ImageView imageViewIcon =
                    (ImageView)itemView.findViewById(R.id.messages_imageview_icon);
            // Same rule as the phone list: blue only when the thread is unread and was sent by
            // someone other than the current user, gray otherwise.
            if(item.isHasBeenRead()){
                imageViewIcon.setImageResource(R.drawable.ico_messaging_new_message_gray);
            }else{
                if(item.getSenderUserId().equals(
                        AuthManager.getCurrentUser().getEddiUserId())){
                    imageViewIcon.setImageResource(R.drawable.ico_messaging_new_message_gray);
                }else{
                    imageViewIcon.setImageResource(R.drawable.ico_messaging_new_message_blue);
                }
            }
         /*
            Post info
         */
            ((TextView)itemView.findViewById(R.id.messages_tv_description)).setText(
                    FeatureTextFormatter.formatHtml(item.getHtmlString()));

         /*
            Time since post
         */
            // (1) The number of seconds or minutes etc
            ((TextView)
                    itemView.findViewById(R.id.messages_tv_timesince_num)).setText(
                    TimeUtils.formatRelativeTimeDetailed(item.getMillisecondsSince(), true, false, false));

            // (2) The actual text label.
            ((TextView) itemView.findViewById(R.id.messages_tv_timesince)).setText(
                    TimeUtils.formatRelativeTimeDetailed(item.getMillisecondsSince(), false, true, true));
        }

        return itemView;
    }

}
