// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.messgelist.provider
// .MessageItemProviderConfig: how BaseMessageItemProvider frames a provider's content view.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    /** Read receipts are not kept by this stand-in, so this has no effect. */
    public boolean showReadState = false;
    /** The sender's portrait beside the content (ignored when centerInHorizontal). */
    public boolean showPortrait = true;
    /** Centered in the list without portraits, whichever side sent it. */
    public boolean centerInHorizontal = false;
    /** A bubble behind the content. */
    public boolean showContentBubble = true;
}
