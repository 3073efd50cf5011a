package com.valrilor.eddiapp;

import android.view.ViewGroup;

/**
 * Exposes the accordion's own layout height as the "height" property its list animator drives.
 */
class AccordionParamsHeightHolder {
    final AccordionView accordion;
    private final ViewGroup.LayoutParams params;
    private final AccordionView list;

    AccordionParamsHeightHolder(AccordionView accordion, ViewGroup.LayoutParams params, AccordionView list) {
        this.accordion = accordion;
        this.params = params;
        this.list = list;
    }

    /**
     * Before the first animation this can be MATCH_PARENT or WRAP_CONTENT; the measured height is
     * the start then.
     */
    public int getHeight() {
        return params.height >= 0 ? params.height : list.getHeight();
    }

    public void setHeight(int height) {
        params.height = height;
        list.setLayoutParams(params);
    }
}
