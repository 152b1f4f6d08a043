/*
 * Checks that RxBus.unSubscribe ends a subscription added before it, and that the bus still takes
 * new subscriptions, which the next call ends.
 */
package cn.brarorix.commonlib.utils.rx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The event bus's set of subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void aSubscriptionAddedAfterUnSubscribeStaysUntilTheNext() {
        // Subscriptions.empty() gives a fresh subscription, so isUnsubscribed shows only what the
        // bus did to it.
        Subscription first = Subscriptions.empty();
        RxBus.getInstance().addSubscription(first);
        RxBus.getInstance().unSubscribe();
        assertTrue(first.isUnsubscribed());
        Subscription later = Subscriptions.empty();
        RxBus.getInstance().addSubscription(later);
        // It is still subscribed, so the earlier unSubscribe does not end subscriptions added
        // after it.
        assertFalse(later.isUnsubscribed());
        RxBus.getInstance().unSubscribe();
        assertTrue(later.isUnsubscribed());
    }
}
