/*
 * Builds tablet rows for AlertsFragment with the same tag check and type rules as
 * NotificationAdapter, with four differences. For tag and default types, the unused icons are
 * INVISIBLE rather than GONE, while type 15 still uses GONE. The image starts as the alerts header
 * icon, and a failed thumbnail lookup is only printed. The time is split into two text fields
 * filled by formatRelativeTimeDetailed with different flags. No received-based colour is set.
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

class TabletNotificationAdapter extends ArrayAdapter<Notification>
{	
	public TabletNotificationAdapter(AlertsFragment fragment, Context context, int textViewResourceId)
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
			
			// Writing back the empty string keeps formatHtml from receiving null on this and later
			// binds.
			if (notification.getHtmlText() == null)
				notification.setHtmlText("");
			ImageView iconView = (ImageView)view.findViewById(R.id.notifications_imageview_icon);
			ImageView iconView2 = (ImageView)view.findViewById(R.id.notifications_imageview_icon2);
			ImageView iconView3 = (ImageView)view.findViewById(R.id.notifications_imageview_icon3);
			
			switch (notification.getType())
			{
			case 3:
			case 8:
			case 9:
				iconView.setVisibility(View.VISIBLE);
				iconView.setImageResource(R.drawable.ico_alerts_tag);
				// INVISIBLE keeps the hidden icons' space in the layout, unlike GONE.
				iconView2.setVisibility(View.INVISIBLE);
				iconView3.setVisibility(View.INVISIBLE);
				break;
				
			case 15:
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
				iconView2.setVisibility(View.INVISIBLE);
				iconView3.setVisibility(View.INVISIBLE);
				break;
			}
			
			ImageView imageView = (ImageView)view.findViewById(R.id.notifications_imageview);
			// Set before loading, so a failed thumbnail lookup leaves this icon and a recycled row
			// does not show the previous image.
			imageView.setImageResource(R.drawable.icon_header_alerts);
			try
			{
				ImageDisplayHelper.loadPlainImage(notification.getListing().getImageThummnailURLs()[0], imageView, fragment.getActivity());
			}
			catch (Exception e)
			{
				// A missing listing, a null thumbnail array or an empty one is only printed, and
				// the header icon stays.
				e.printStackTrace();
			}
			((TextView)view.findViewById(R.id.notifications_tv_description)).setText(FeatureTextFormatter.formatHtml(notification.getHtmlText()));
			((TextView)view.findViewById(R.id.notifications_tv_timesince_num)).setText(TimeUtils.formatRelativeTimeDetailed(notification.getMillisecondsSince(), true, false, false));
			((TextView)view.findViewById(R.id.notifications_tv_timesince)).setText(TimeUtils.formatRelativeTimeDetailed(notification.getMillisecondsSince(), false, true, true));
		}
		return view;
	}
}
