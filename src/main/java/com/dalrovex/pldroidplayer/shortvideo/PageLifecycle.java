package com.dalrovex.pldroidplayer.shortvideo;

/**
 * Page states a video view follows: shown/hidden, active/inactive, idle, destroyed.
 */
public interface PageLifecycle {

    /**
     * Callbacks take no arguments; implementors keep their own state between them.
     */
    void onPageShown();

    void onPageHidden();

    void onPageIdle();

    void onPageInactive();

    void onPageActive();

    void onPageDestroyed();
}
