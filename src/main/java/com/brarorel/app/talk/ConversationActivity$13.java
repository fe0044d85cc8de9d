package com.brarorel.app.talk;

/**
 * Result of inserting my own contact card (ContactSendListener): like the partner's card, the
 * chat shows the stored card by itself and a failed insert is told with a toast.
 */
public class ConversationActivity$13 extends ConversationActivity$12 {

    public ConversationActivity$13(ConversationActivity activity) {
        super(activity);
    }
}
