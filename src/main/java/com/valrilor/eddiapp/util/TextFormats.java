/*
 * Text helpers for display: bold HTML wrapping, US-dollar formatting and parsing, payment-method
 * lists, string-hash cache keys and blank checks. Both currency formatters share one static
 * NumberFormat, so each call sets the fraction digits and rounding mode it needs before
 * formatting.
 */
package com.valrilor.eddiapp.util;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class TextFormats {
    public static final int UNSET = -1;
    /**
     * Shared by both currency methods, which reset its digits and rounding mode on every call.
     */
    private static NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);

    /**
     * The order must match the boolean array in getPaymentMethods: entry i labels
     * paymentMethods[i].
     */
    private static final int[] PAYMENT_METHOD_LABELS = {
            R.string.product_payment_cash,
            R.string.product_payment_check,
            R.string.product_payment_credit,
            R.string.product_payment_epay,
    };

    public static Spanned boldHtml(String row) {
        row = "<b>" + row + "</b>";
        row = String.format(row);
        return Html.fromHtml(row);
    }

    public static Spanned labelWithBoldValue(String label, String value) {
        String html = String.format("%s <b>%s</b>", label, value);
         return FeatureTextFormatter.toSpanned(html);
    }

    public static String formatCurrency(double value) {
        currencyFormat.setMinimumFractionDigits(2);
        currencyFormat.setMaximumFractionDigits(2);
        // DOWN truncates toward zero instead of rounding, so 3.999 becomes "$3.99".
        currencyFormat.setRoundingMode(RoundingMode.DOWN);
        return currencyFormat.format(value);
    }

    /**
     * With decimals false the fraction is dropped, so 12.99 becomes "$12".
     */
    public static String formatCurrencyWithDecimals(double value, boolean decimals) {
        currencyFormat.setMinimumFractionDigits(decimals ? 2 : 0);
        currencyFormat.setMaximumFractionDigits(decimals ? 2 : 0);
        currencyFormat.setRoundingMode(RoundingMode.DOWN);
        return currencyFormat.format(value);
    }

    public static String formatCountWithUnit(int count, int unitResId) {
        // A count of -1 (UNSET) is shown as "-"; any other count is shown as its number, followed
        // by a space and the unit string.
        String formatted = (count == -1) ? "-" : "" + count;
        return formatted + " " + AppManager.getContext().getResources().getString(unitResId);
    }

    /**
     * Joins the labels of accepted methods with "/" in the fixed order cash, check, credit, epay,
     * so cash plus credit gives "<cash>/<credit>", and no accepted method gives "N/A".
     */
    public static String getPaymentMethods(Resources resources, Listing listing) {
        StringBuilder sb = new StringBuilder();
        boolean present = false;
        boolean[] paymentMethods = {
                listing.isAcceptCash(),
                listing.isAcceptCheck(),
                listing.isAcceptCredit(),
                listing.isAcceptEpay()
        };
        for (int i = 0; i < paymentMethods.length; i++) {
            if (paymentMethods[i]) {
                // A separator is added only once an earlier label has been written, so the list
                // never starts with "/".
                if (i > 0 && present) {
                    sb.append("/");
                }
                sb.append(resources.getString(PAYMENT_METHOD_LABELS[i]));
                present = true;
            }
        }
        if (!present) {
            sb.append("N/A");
        }
        return sb.toString();
    }

    public static Spanned boldLabelWithValue(String label, String value) {
        String html = String.format("<b>%s </b> %s", label, value);
        return FeatureTextFormatter.toSpanned(html);
    }

    /**
     * Produces only digits and an optional leading minus, for example "-1234567", so the result
     * can serve as a cache key; different inputs can share the same hash.
     */
    public static String hashCodeString(String in) {
        return in.hashCode() + "";
    }

    public static String toLowerCase(String in) {
        return in.toLowerCase(Locale.US);
    }

    /**
     * "$1,234.50" is stripped to "1234.50" and parses to 1234.5; empty or unparseable input gives
     * 0.
     */
    public static double parseCurrency(String dollar) {
        dollar = stripCurrencySymbols(dollar);
        double result = 0;
        if (dollar.length() != 0) {
            try {
                result = Double.parseDouble(dollar);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    public static String stripCurrencySymbols(String in) {
        // The character class makes "$" match literally instead of acting as the end-of-input
        // anchor.
        return in.replaceAll("[$]", "").replaceAll(",", "");
    }

    public static boolean isBlank(String value) {
        return countNonSpaceChars(value) == 0;
    }

    public static int countNonSpaceChars(String value) {
        // Only the space character is removed, so tabs and newlines still count; null counts as 0,
        // so isBlank(null) is true.
        return value == null ? 0 : value.replace(" ", "").length();
    }

}
