/*
 * Answers questions about delivery form fields from a list of configured entries, each pairing a
 * name with an input mode. All three lookups scan the list in order, compare names ignoring case
 * and use only the first match. A null list, no match or an exception while scanning falls back to
 * a negative answer, either false or "hidden".
 */
package com.garlafen.dtdc.riderapp.utils;

import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;

import java.util.List;

public class DeliveryProcessUtility {

    /**
     * True only when the first entry whose name matches has input "mandatory" or "optional"; the
     * input text itself is compared case-sensitively, so "Mandatory" gives false.
     */
    public static boolean isVisible(List<DeliveryProcessValue> mDeliveryProcessValues, String name) {
        if (mDeliveryProcessValues == null)
            return false;
        // A null entry, an entry with a null name or a null input throws inside the loop, and the
        // catch turns that into false.
        try {
            for (int i = 0; i < mDeliveryProcessValues.size(); i++) {
                if (mDeliveryProcessValues.get(i).getName().equalsIgnoreCase(name)) {
                    switch (mDeliveryProcessValues.get(i).getInput()) {
                        case "mandatory":
                        case "optional":
                            return true;
                        case "hidden":
                            return false;
                        default:
                            return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMandatory(List<DeliveryProcessValue> mDeliveryProcessValues, String name) {
        if (mDeliveryProcessValues == null)
            return false;
        try {
            for (int i = 0; i < mDeliveryProcessValues.size(); i++) {
                if (mDeliveryProcessValues.get(i).getName().equalsIgnoreCase(name)) {
                    switch (mDeliveryProcessValues.get(i).getInput()) {
                        case "mandatory":
                            return true;
                        case "optional":
                            return false;
                        case "hidden":
                        default:
                            return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the matched entry's input unchanged, so callers may see values other than the three
     * handled above.
     */
    public static String getInputType(List<DeliveryProcessValue> mDeliveryProcessValues, String name) {
        if (mDeliveryProcessValues == null)
            return "hidden";
        try {
            for (int i = 0; i < mDeliveryProcessValues.size(); i++) {
                if (mDeliveryProcessValues.get(i).getName().equalsIgnoreCase(name)) {
                    return mDeliveryProcessValues.get(i).getInput();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "hidden";
    }
}
