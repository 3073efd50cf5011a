/*
 * Binds one conversation summary to a row of MessageThreadsFragment's list on non-tablet devices.
 * A row shows the other side's thumbnail or a default picture, an icon and side bar that mark
 * unread incoming threads, the formatted HTML description and the relative time. Rows are tagged
 * with the item they show, so a recycled view already bound to an equal summary is returned
 * without rebinding.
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
import com.valrilor.eddiapp.util.FeatureTextFormatter;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TimeUtils;

class MessageThreadsAdapter extends ArrayAdapter<com.valrilor.eddiapp.net.dto.MessageThreadSummary> {

    final MessageThreadsFragment fragment;

    public MessageThreadsAdapter(
            MessageThreadsFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    public View getView(int position, View itemView, ViewGroup parent){

        com.valrilor.eddiapp.net.dto.MessageThreadSummary item = getItem(position);

        if (itemView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            itemView = inflater.inflate(R.layout.inflatable_messages_messagethreads, null);
        }

        // Whether a row is treated as already showing this item depends on
        // MessageThreadSummary.equals against the stored tag.
        if (!item.equals(itemView.getTag())) {
            itemView.setTag(item);

            ImageView imageView =
                    (ImageView) itemView.findViewById(R.id.messages_imageview);

            View unreadSideBar = itemView.findViewById(R.id.message_thread_unread_side_bar);

            // Without a thumbnail the default picture is set directly; with one, the same default
            // is passed to the loader as its placeholder.
            if (item.getSenderImageThumbnail() != null) {
                ImageDisplayHelper.loadImageWithPlaceholder(
                        item.getSenderImageThumbnail(), imageView,
                        R.drawable.user_profile_default, fragment.getActivity());
            }
            else {
                imageView.setImageResource(R.drawable.user_profile_default);
            }

            ImageView imageViewIcon =
                    (ImageView)itemView.findViewById(R.id.messages_imageview_icon);

            // The blue icon and the side bar appear only for an unread thread whose sender is not
            // the current user. A read thread, or an unread one the current user sent, gets the
            // gray icon and no bar. Example: unread, sender X, current user Y gives blue with the
            // bar visible.
            if(item.isHasBeenRead()){
                imageViewIcon.setImageResource(R.drawable.ico_messaging_new_message_gray);
                unreadSideBar.setVisibility(View.GONE);
            }
            else{
                if(item.getSenderUserId().equals(
                        AuthManager.getCurrentUser().getEddiUserId())){
                    imageViewIcon.setImageResource(R.drawable.ico_messaging_new_message_gray);
                    unreadSideBar.setVisibility(View.GONE);
                }
                else{
                    imageViewIcon.setImageResource(R.drawable.ico_messaging_new_message_blue);
                    unreadSideBar.setVisibility(View.VISIBLE);
                }
            }

          /*
            Description
         */
            if (item.getHtmlString() == null) {
                ((TextView) itemView.findViewById(R.id.messages_tv_description)).setText("");
            }
            else {
                ((TextView) itemView.findViewById(R.id.messages_tv_description)).setText(
                        FeatureTextFormatter.formatHtml(
                                item.getHtmlString()));
            }

         /*
            Time since text post
         */
            ((TextView) itemView.findViewById(R.id.messages_tv_timesince))
                    .setText(TimeUtils.formatRelativeTime(item.getMillisecondsSince()));
        }

        return itemView;
    }
}
