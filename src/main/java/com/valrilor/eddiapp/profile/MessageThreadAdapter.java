/*
 * Binds one message of a conversation to a row of MessageThreadFragment's list. The sender's
 * thumbnail goes on the right with a right arrow when the message came from the fragment's
 * senderUserId, which onCreate always sets to the current user; otherwise it goes on the left. The
 * row also shows the quoted message text and a bold "<first name> wrote" label with the relative
 * time.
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
import com.valrilor.eddiapp.net.dto.TextMessage;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;

class MessageThreadAdapter extends ArrayAdapter<TextMessage> {

    final MessageThreadFragment fragment;

    public MessageThreadAdapter(
            MessageThreadFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {

        TextMessage item = getItem(position);

        // Only a null itemView is inflated; a recycled one keeps whatever layout its previous
        // message left behind.
        if (itemView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            itemView = inflater.inflate(R.layout.inflatable_messages_messagethread, null);
        }

        ImageView imageView;

        // Both branches set the visibility of all four side views, so a recycled row that was laid
        // out for the other side is corrected. The chosen image view is made visible further down.
        if (item.getSenderUserId().equals(fragment.senderUserId)) {
            imageView = (ImageView) itemView.findViewById(R.id.messages_imageview_right);

            itemView.findViewById(R.id.messages_imageview_left).setVisibility(View.GONE);
            itemView.findViewById(R.id.messages_imageview_arrow_left).setVisibility(View.GONE);
            itemView.findViewById(R.id.messages_imageview_arrow_right).setVisibility(View.VISIBLE);
        }
        else {
            imageView = (ImageView) itemView.findViewById(R.id.messages_imageview_left);
            itemView.findViewById(R.id.messages_imageview_right).setVisibility(View.GONE);
            itemView.findViewById(R.id.messages_imageview_arrow_left).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.messages_imageview_arrow_right).setVisibility(View.GONE);
        }

         /*
            Image settings
         */
        imageView.setImageResource(R.drawable.profile_mask2);
        imageView.setVisibility(View.VISIBLE);

        // loadProfileImage receives the view only after it has been reset to the mask drawable and
        // made visible, so a recycled row starts from the mask rather than from the previous
        // message's picture.
        ImageDisplayHelper.loadProfileImage(
                item.getSenderImageThumbnail(), imageView, fragment.getActivity());

         /*
            Message
         */
        ((TextView)itemView.findViewById(R.id.messages_tv_message)).setText(
                "\"" + item.getMessage() + "\"");

         /*
            Time since text post
         */
        ((TextView) itemView.findViewById(R.id.messages_tv_timesince))
            .setText(TextFormats.boldLabelWithValue(
                    item.getFirstName() + " wrote",
                    TimeUtils.formatRelativeTime(item.getMillisecondsSince())));

        return itemView;
    }
}
