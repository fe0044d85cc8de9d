// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.IViewProviderListener: the list
// adapter handed to the item providers' bind and click methods. The providers here only pass it
// on; clicks reach the app through ConversationClickListener / ConversationListBehaviorListener.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
