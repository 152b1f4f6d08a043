/*
 * Deprecated delegate that only hands its context to BaseDelegateImp and declares no members of
 * its own.
 */
package cn.brarorix.client.user.ui.delegate;

import android.content.Context;

import cn.brarorix.client.user.ui.delegate.listener.IChatDelegate;

@Deprecated
public class ConversationDelegate extends BaseDelegateImp implements IChatDelegate {
    public ConversationDelegate(Context context) {
        super(context);
    }
}
