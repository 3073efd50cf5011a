/*
 * Shows a certificate-progress popup from a push notification. createView inflates the layout,
 * wires the close button, collects the views and then calls bindCertificates, which fills up to
 * five thumbnails from the notification's certificate list. The entry whose id matches the
 * notification's certificate id also sets the large image, a progress image chosen from its
 * progress value, the upper-cased name and a count out of six. A separate next-requirement line is
 * shown only when the notification carries one. onOpen is empty, so the popup stays until it is
 * dismissed.
 */
package com.valrilor.eddiapp.rollup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.net.dto.PushNotification;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

import java.util.List;

public class CertificateProgressRollup extends Rollup {
    private ImageView progressImage;
    private ImageView bigImage;
    private TextView progressView;
    private TextView nameView;
    private TextView nextView;
    private ImageView[] certificateImages;
    private Activity activity;
    private PushNotification notification;

    public CertificateProgressRollup(RollupOptions options, Activity activity, PushNotification notification) {
        super(options);
        // These lines change the given options object directly: the footer shows at alpha 0.1 and
        // back-key dismissal is on.
        this.getOptions().showFooter = true;
        this.getOptions().dismissOnBack = true;
        this.getOptions().footerAlpha = 0.1F;
        this.activity = activity;
        this.notification = notification;
    }

    private void bindCertificates() {
        List<Certificate> certs = this.notification.getPushNotificationData().getListOfCertInfos();

        // Binding stops at five entries or at the list's end, whichever comes first.
        for (int i = 0; i < 5 && i < certs.size(); ++i) {
            if (certs.get(i) != null) {
                Certificate cert = certs.get(i);
                cert.setTotalProgress(cert.getProgress());
                this.certificateImages[i].setVisibility(View.VISIBLE);
                ImageDisplayHelper.loadPlainImage("" + cert.getImageSource(this.activity, ImageSize.Small, false), this.certificateImages[i], this.activity);
                if (cert.getCertificateId().equalsIgnoreCase(this.notification.getPushNotificationData().getCertificateId())) {
                    // This is the same URL as the thumbnail above, built again for the large
                    // image.
                    String imageUrl = "" + cert.getImageSource(this.activity, ImageSize.Small, false);
                    float progress = cert.getProgress();
                    ImageDisplayHelper.loadPlainImage(imageUrl, this.bigImage, this.activity);
                    ImageDisplayHelper.loadPlainImage("" + Certificate.getProgressImageSource(progress), this.progressImage, this.activity);
                    this.nameView.setText(cert.getName() != null ? cert.getName().toUpperCase() : "CERTIFICATE");
                    // Progress is scaled to six steps and truncated to an int. For example, 0.5
                    // gives 3 and shows "3/6", while 0.7 gives 4.2 and shows "4/6".
                    this.progressView.setText(String.format("%d/%d", (int)(progress * 6.0F), 6));
                }
            } else {
                this.certificateImages[i].setVisibility(View.GONE);
            }
        }

        // Without a next requirement the line is hidden. Otherwise the requirement text is
        // followed by " for the next level!".
        if (this.notification.getPushNotificationData().getNextRequirement() != null) {
            this.nextView.setVisibility(View.VISIBLE);
            this.nextView.setText(this.notification.getPushNotificationData().getNextRequirement() + " for the next level!");
        } else {
            this.nextView.setVisibility(View.GONE);
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rollup_certificate_progress, parent, false);
        ButtonImageView button = (ButtonImageView) view.findViewById(R.id.base_btn_negative_options_rollup);
        button.setOnClickListener(new CertificateProgressClickListener(this));
        this.progressImage = (ImageView) view.findViewById(R.id.certificate_progress);
        this.bigImage = (ImageView) view.findViewById(R.id.certificate_big);
        this.progressView = (TextView) view.findViewById(R.id.certificate_tv_progress);
        this.nameView = (TextView) view.findViewById(R.id.certificate_tv_name);
        this.nextView = (TextView) view.findViewById(R.id.certificate_tv_next);
        // bindCertificates indexes these five slots by list position, so they must all be assigned
        // before it runs.
        this.certificateImages = new ImageView[5];
        this.certificateImages[0] = (ImageView) view.findViewById(R.id.user_certificate_image1_ID);
        this.certificateImages[1] = (ImageView) view.findViewById(R.id.user_certificate_image2_ID);
        this.certificateImages[2] = (ImageView) view.findViewById(R.id.user_certificate_image3_ID);
        this.certificateImages[3] = (ImageView) view.findViewById(R.id.user_certificate_image4_ID);
        this.certificateImages[4] = (ImageView) view.findViewById(R.id.user_certificate_image5_ID);
        this.bindCertificates();
        return view;
    }

    @Override
    public void onOpen() {
    }
}
