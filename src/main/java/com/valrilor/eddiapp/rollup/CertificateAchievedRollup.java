/*
 * Shows a certificate-achieved popup built from a push notification's certificate list. createView
 * inflates the layout, wires the close button to dismiss, and collects five thumbnail views before
 * calling bindCertificates, so those views exist when binding runs. The certificate whose id
 * matches the notification's certificate id also fills the large image, the name and the
 * congratulation text. onOpen is overridden as empty, so unlike SimpleMessageRollup this popup
 * never dismisses itself on a timer.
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

public class CertificateAchievedRollup extends Rollup {
    private ImageView bigImage;
    private TextView nameView;
    private TextView congratsView;
    private ImageView[] certificateImages;
    private Activity activity;
    private PushNotification notification;

    public CertificateAchievedRollup(RollupOptions options, Activity activity, PushNotification notification) {
        super(options);
        // These lines change the passed options object itself: the footer shows at alpha 0.1 and
        // the back key dismisses, whatever the caller set.
        this.getOptions().showFooter = true;
        this.getOptions().dismissOnBack = true;
        this.getOptions().footerAlpha = 0.1F;
        this.activity = activity;
        this.notification = notification;
    }

    private void bindCertificates() {
        List<Certificate> certs = this.notification.getPushNotificationData().getListOfCertInfos();

        // At most five entries are bound, one per thumbnail slot. With three certificates, slots 3
        // and 4 keep whatever visibility the layout gives them.
        for (int i = 0; i < 5 && i < certs.size(); ++i) {
            String imageUrl;
            if (certs.get(i) != null) {
                Certificate cert = certs.get(i);
                cert.setTotalProgress(cert.getProgress());
                this.certificateImages[i].setVisibility(View.VISIBLE);
                imageUrl = "" + cert.getImageSource(this.activity, ImageSize.Small, false);
                ImageDisplayHelper.loadPlainImage(imageUrl, this.certificateImages[i], this.activity);
                // Ids are compared ignoring case. The matching certificate's thumbnail URL is
                // reused for the large image.
                if (cert.getCertificateId().equalsIgnoreCase(this.notification.getPushNotificationData().getCertificateId())) {
                    ImageDisplayHelper.loadPlainImage(imageUrl, this.bigImage, this.activity);
                    // The name is upper-cased and every space becomes a line break, so "Data
                    // Analyst" shows as "DATA" above "ANALYST". A null name falls back to
                    // CERTIFICATE.
                    this.nameView.setText(cert.getName() != null ? cert.getName().toUpperCase().replace(" ", "\n") : "CERTIFICATE");
                    this.congratsView.setText("Congratulations! Your profile will now show the Quillby " + (cert.getName() != null ? cert.getName() : "certificate"));
                }
            } else {
                // A null list entry hides its slot entirely.
                this.certificateImages[i].setVisibility(View.GONE);
            }
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rollup_certificate_achieved, parent, false);
        ButtonImageView button = (ButtonImageView) view.findViewById(R.id.base_btn_negative_options_rollup);
        button.setOnClickListener(new CertificateAchievedClickListener(this));
        this.bigImage = (ImageView) view.findViewById(R.id.certificate_big);
        this.nameView = (TextView) view.findViewById(R.id.certificate_tv_name);
        this.congratsView = (TextView) view.findViewById(R.id.certificate_tv_next);
        // The five slots are fixed, and bindCertificates indexes this array by list position.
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
