package com.valrilor.eddiapp;

/**
 * Animates the accordion to fit its groups; posted, since a layout pass must not start it.
 */
class ContentHeightTask implements Runnable {
    final AccordionView accordion;

    ContentHeightTask(AccordionView accordion) {
        this.accordion = accordion;
    }

    @Override
    public void run() {
        accordion.animateToContentHeight();
    }
}
