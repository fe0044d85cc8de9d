package com.brarorel.app.talk;

/**
 * Result of inserting my own contact card (ContactSendListener): like the partner's card, the
 * chat shows the stored card by itself and a failed insert is told with a toast.
 */
public class OwnContactInsertCallback extends PartnerContactInsertCallback {

    public OwnContactInsertCallback(ConversationActivity activity) {
        super(activity);
    }
}
