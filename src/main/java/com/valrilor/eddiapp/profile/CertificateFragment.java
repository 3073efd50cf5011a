/*
 * Displays a single certificate in a scrolling layout and can scroll so the lower part of its
 * image stays at the top of the view. onCreateView inflates the layout and caches every child
 * view. showCertificate then stores the certificate and user name and fills those views through
 * bindCertificate, which ends by letting updateRequirements toggle the six requirement rows.
 * showEmptyState swaps the content for a fixed message. scrollToImageBottom scrolls at once when
 * the image already has a height, and otherwise hands the same calculation to a
 * CertificateLayoutListener that runs after layout.
 */
package com.valrilor.eddiapp.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

/**
 * Shows one certificate: its image, title, description, who unlocked it, and six requirement rows.
 * onCreateView must have run before showCertificate, showEmptyState or scrollToImageBottom is
 * called.
 */
public class CertificateFragment extends AbstractBaseFragment {

    private static final int LAYOUT_ID = R.layout.fragment_certificate;
    /**
     * Package-private because CertificateLayoutListener reads it directly to scroll after layout.
     */
    ScrollView scrollView;
    /**
     * Package-private because CertificateLayoutListener reads its height and bottom and adds and
     * removes itself on it.
     */
    ButtonImageView certificateImage;
    private TextView titleView;
    private TextView descriptionView;
    private TextView userView;
    private TextView dateView;
    private TextView requirement1Text, requirement2Text, requirement3Text, requirement4Text, requirement5Text, requirement6Text;
    private ImageView requirement1Check, requirement2Check, requirement3Check, requirement4Check, requirement5Check, requirement6Check;
    /**
     * Fraction of the image height left visible when scrolling to the image.
     * CertificateLayoutListener uses its own 0.4f literal, so both values must change together.
     */
    private static final float SCROLL_RATIO = 0.4f;
    /**
     * Set by showCertificate and read only by bindCertificate.
     */
    private Certificate certificate;
    private String userName;
    /**
     * Taken from the inflated view in onCreateView; bindCertificate uses it to build the
     * unlocked-by text.
     */
    private Resources resources;

    /**
     * Needs onCreateView to have cached the views and showCertificate to have set certificate and
     * userName. It re-shows the image, title and description that showEmptyState may have hidden.
     */
    private void bindCertificate() {
        certificateImage.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        ImageDisplayHelper.loadPlainImage(
                ""
                        + certificate.getImageUrl(getActivity(),
                        ImageSize.Medium, false), certificateImage,
                getActivity());
        titleView.setText(certificate.getName());
        descriptionView.setText(certificate.getDescription());
        // A certificate counts as unlocked only when its total progress equals exactly 1. Any
        // other value, partial or complete, leaves the user and date lines hidden.
        boolean certificateUnlocked = certificate.getTotalProgress() == 1;
        if (certificateUnlocked) {
            // Text is only written when the certificate is unlocked. For a locked one the view
            // keeps its old text but is made invisible below.
            userView.setText(resources.getString(R.string.unlocked_by)
                    + ": " + userName);
        }
        // INVISIBLE rather than GONE, so the hidden user and date lines still take their space and
        // the layout does not shift between certificates.
        userView.setVisibility(certificateUnlocked ? View.VISIBLE
                : View.INVISIBLE);
        // The date line starts GONE from onCreateView and becomes visible here only for an
        // unlocked certificate.
        dateView.setVisibility(certificateUnlocked ? View.VISIBLE
                : View.INVISIBLE);
        requirement1Text.setText(certificate.getRequirement1Description());
        requirement2Text.setText(certificate.getRequirement2Description());
        requirement3Text.setText(certificate.getRequirement3Description());
        requirement4Text.setText(certificate.getRequirement4Description());
        requirement5Text.setText(certificate.getRequirement5Description());
        requirement6Text.setText(certificate.getRequirement6Description());
        // Run last, so the requirement rows reflect the same certificate whose texts were just
        // set.
        updateRequirements(certificate);
    }

    /**
     * Takes the certificate as a parameter instead of using the field, so callers can refresh the
     * six checkmarks on their own. Each requirement is handled independently: a met one shows its
     * text at full opacity with its checkmark; an unmet one dims the text to 0.4 alpha and removes
     * the checkmark from the layout with GONE.
     */
    public void updateRequirements(Certificate certificate) {
        if (certificate.isRequirement1Met() == true) {
            requirement1Text.setAlpha(1f);
            requirement1Check.setVisibility(View.VISIBLE);
        } else {
            requirement1Text.setAlpha(0.4f);
            requirement1Check.setVisibility(View.GONE);
        }
        if (certificate.isRequirement2Met() == true) {
            requirement2Text.setAlpha(1f);
            requirement2Check.setVisibility(View.VISIBLE);
        } else {
            requirement2Text.setAlpha(0.4f);
            requirement2Check.setVisibility(View.GONE);
        }
        if (certificate.isRequirement3Met() == true) {
            requirement3Text.setAlpha(1f);
            requirement3Check.setVisibility(View.VISIBLE);
        } else {
            requirement3Text.setAlpha(0.4f);
            requirement3Check.setVisibility(View.GONE);
        }
        if (certificate.isRequirement4Met() == true) {
            requirement4Text.setAlpha(1f);
            requirement4Check.setVisibility(View.VISIBLE);
        } else {
            requirement4Text.setAlpha(0.4f);
            requirement4Check.setVisibility(View.GONE);
        }
        if (certificate.isRequirement5Met() == true) {
            requirement5Text.setAlpha(1f);
            requirement5Check.setVisibility(View.VISIBLE);
        } else {
            requirement5Text.setAlpha(0.4f);
            requirement5Check.setVisibility(View.GONE);
        }
        if (certificate.isRequirement6Met() == true) {
            requirement6Text.setAlpha(1f);
            requirement6Check.setVisibility(View.VISIBLE);
        } else {
            requirement6Text.setAlpha(0.4f);
            requirement6Check.setVisibility(View.GONE);
        }
    }


    /**
     * Must be called after onCreateView, because bindCertificate writes straight into the cached
     * views.
     */
    public void showCertificate(Certificate certificate, String userName) {
        this.certificate = certificate;
        this.userName = userName;

        bindCertificate();
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    /**
     * Each call made while the image has no height registers a new listener. Each listener removes
     * itself after its first scroll.
     */
    public void scrollToImageBottom() {
        // not laid out yet: scroll once the image has a height
        if (certificateImage.getHeight() == 0)
            certificateImage.addOnLayoutChangeListener(new CertificateLayoutListener(this));
        else {
            // For example, an image with bottom 900 and height 500 gives 900 - (int)(500 * 0.4) =
            // 700, so the last 200 pixels of the image stay at the top of the scroll view.
            int scroll = certificateImage.getBottom() - (int) (certificateImage.getHeight() * SCROLL_RATIO);
            scrollView.smoothScrollTo(0, scroll);
        }
    }

    /**
     * Removes the image with GONE and puts a fixed message in the title. The requirement rows are
     * left as they were.
     */
    public void showEmptyState() {
        certificateImage.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
        userView.setVisibility(View.INVISIBLE);
        dateView.setVisibility(View.INVISIBLE);
        titleView.setText("No certificates found.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root of this layout is the ScrollView
        // cast on the next line.
        View view = inflater.inflate(R.layout.fragment_certificate, container, false);
        resources = view.getResources();
        scrollView = (ScrollView) view;
        certificateImage = (ButtonImageView) view.findViewById(R.id.certificate_iv);
        titleView = (TextView) view.findViewById(R.id.certificate_title);
        descriptionView = (TextView) view.findViewById(R.id.certificate_desc);
        userView = (TextView) view.findViewById(R.id.certificate_user);
        dateView = (TextView) view.findViewById(R.id.certificate_date);
        // Hidden until bindCertificate finds an unlocked certificate.
        dateView.setVisibility(View.GONE);

        requirement1Text = (TextView) view.findViewById(R.id.fragment_user_certificate_requirement1_description_text_ID);
        requirement2Text = (TextView) view.findViewById(R.id.fragment_user_certificate_requirement2_description_text_ID);
        requirement3Text = (TextView) view.findViewById(R.id.fragment_user_certificate_requirement3_description_text_ID);
        requirement4Text = (TextView) view.findViewById(R.id.fragment_user_certificate_requirement4_description_text_ID);
        requirement5Text = (TextView) view.findViewById(R.id.fragment_user_certificate_requirement5_description_text_ID);
        requirement6Text = (TextView) view.findViewById(R.id.fragment_user_certificate_requirement6_description_text_ID);
        requirement1Check = (ImageView) view.findViewById(R.id.fragment_cert_requirement1_checkmark_imageview_ID);
        requirement2Check = (ImageView) view.findViewById(R.id.fragment_cert_requirement2_checkmark_imageview_ID);
        requirement3Check = (ImageView) view.findViewById(R.id.fragment_cert_requirement3_checkmark_imageview_ID);
        requirement4Check = (ImageView) view.findViewById(R.id.fragment_cert_requirement4_checkmark_imageview_ID);
        requirement5Check = (ImageView) view.findViewById(R.id.fragment_cert_requirement5_checkmark_imageview_ID);
        requirement6Check = (ImageView) view.findViewById(R.id.fragment_cert_requirement6_checkmark_imageview_ID);
        return view;
    }

}
