/*
 * Builds phone rows for AlertsFragment. A recycled view is rebound only when its tagged
 * notification differs. Each bind sets the type icons, the listing thumbnail with a default-image
 * fallback, the HTML text and the relative time. The time text is coloured by the notification's
 * received value.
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
import com.valrilor.eddiapp.net.dto.Notification;
import com.valrilor.eddiapp.util.FeatureTextFormatter;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TimeUtils;

class NotificationAdapter extends ArrayAdapter<Notification>
{	
	public NotificationAdapter(AlertsFragment fragment, Context context, int textViewResourceId)
	{
		super(context, textViewResourceId);
		this.fragment = fragment;
	}
	
	final AlertsFragment fragment;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		final Notification notification = getItem(position);
		if (convertView == null)
		{
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			view = inflater.inflate(R.layout.inflatable_notifications_notification, null);
		}
		else
			view = convertView;
		// An equal notification already on the view skips all binding below.
		if (!notification.equals(view.getTag()))
		{
			view.setTag(notification);
			
			// The empty string is written back into the notification itself, so later binds and
			// formatHtml both see a non-null value.
			if (notification.getHtmlText() == null)
				notification.setHtmlText("");
			ImageView iconView = (ImageView)view.findViewById(R.id.notifications_imageview_icon);
			ImageView iconView2 = (ImageView)view.findViewById(R.id.notifications_imageview_icon2);
			ImageView iconView3 = (ImageView)view.findViewById(R.id.notifications_imageview_icon3);
			
			// Every branch sets all three icons' visibility, because a recycled view may come from
			// a row of another type. Types 3, 8 and 9 show one tag icon. Type 15 shows one icon
			// for each platform value 0, 1 or 2 present. For example, values {0, 2} show the first
			// and third icons and hide the second.
			switch (notification.getType())
			{
			case 3:
			case 8:
			case 9:
				iconView.setVisibility(View.VISIBLE);
				iconView.setImageResource(R.drawable.ico_alerts_tag);
				iconView2.setVisibility(View.GONE);
				iconView3.setVisibility(View.GONE);
				break;
				
			case 15:
				// contains(0) boxes 0 to an Integer, so it matches an element equal to 0.
				if (notification.getSocialPlatformEnums().contains(0))
				{
					iconView.setVisibility(View.VISIBLE);
					iconView.setImageResource(R.drawable.ico_alerts_tag_facebook);
				}
				else
					iconView.setVisibility(View.GONE);
				if (notification.getSocialPlatformEnums().contains(1))
				{
					iconView2.setVisibility(View.VISIBLE);
					iconView2.setImageResource(R.drawable.ico_alerts_tag_twitter);
				}
				else
					iconView2.setVisibility(View.GONE);
				if (notification.getSocialPlatformEnums().contains(2))
				{
					iconView3.setVisibility(View.VISIBLE);
					iconView3.setImageResource(R.drawable.ico_alerts_tag_instagram);
				}
				else
					iconView3.setVisibility(View.GONE);
				break;
				
			default:
				iconView.setVisibility(View.VISIBLE);
				iconView.setImageResource(R.drawable.ico_alerts_starburst);
				iconView2.setVisibility(View.GONE);
				iconView3.setVisibility(View.GONE);
				break;
			}
			
			ImageView imageView = (ImageView)view.findViewById(R.id.notifications_imageview);
			String[] urls;
			try
			{
				// Any exception here, such as a missing listing, sets the default image and leaves
				// urls null, which the check below treats as having no image.
				urls = notification.getListing().getImageThummnailURLs();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				imageView.setImageResource(R.drawable.user_profile_default);
				urls = null;
			}
			
			// The placeholder version shows the default profile image until the thumbnail is
			// loaded.
			if (urls != null && urls[0] != null)
				ImageDisplayHelper.loadImageWithPlaceholder(urls[0], imageView, R.drawable.user_profile_default, fragment.getActivity());
			else
				imageView.setImageResource(R.drawable.user_profile_default);
			((TextView)view.findViewById(R.id.notifications_tv_description)).setText(FeatureTextFormatter.formatHtml(notification.getHtmlText()));
			((TextView)view.findViewById(R.id.notifications_tv_timesince)).setText(TimeUtils.formatRelativeTime(notification.getMillisecondsSince()));
			// A received value of 0 colours the time blue, and any other value light gray. Both
			// branches set a colour, because recycled views keep the old one.
			if (notification.getReceived() == 0)
				((TextView)view.findViewById(R.id.notifications_tv_timesince)).setTextColor(fragment.getResources().getColor(R.color.eddi_blue));
			else
				((TextView)view.findViewById(R.id.notifications_tv_timesince)).setTextColor(fragment.getResources().getColor(R.color.eddi_light_gray));
		}
		return view;
	}
}
