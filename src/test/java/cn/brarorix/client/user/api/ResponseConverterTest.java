/*
 * Checks how API responses reach Rx subscribers through the converter RetrofitManager uses. A
 * code-100 envelope arrives as onNext with its data, and any other code arrives as onError with a
 * HuntingJobProtocolException carrying that code and a message. Each test first makes sure
 * StubServer is running.
 */
package cn.brarorix.client.user.api;

import cn.brarorix.client.user.bean.request.RegisterRequest;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.commonlib.exception.HuntingJobProtocolException;
import cn.brarorix.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's envelope as RetrofitManager's converter hands it to the callers. */
@RunWith(RobolectricTestRunner.class)
public class ResponseConverterTest {

    @Before
    public void server() {
        // The port comes from the configured host URL, and startUnlessRunning lets every test's
        // setup share one server.
        StubServer.startUnlessRunning(java.net.URI.create(ConfigFactory.getHost()).getPort());
    }

    @Test
    public void successHandsOnTheData() {
        TestSubscriber<BaseResponseWrapper<Integer>> subscriber = new TestSubscriber<>();
        RetrofitManager.newInstance().getApi().getSmsCodeNoCheck("13900000101").subscribe(subscriber);
        // Blocks until the call completes or fails, so the events below are in place.
        subscriber.awaitTerminalEvent();

        BaseResponseWrapper<Integer> response = subscriber.getOnNextEvents().get(0);
        assertEquals(100, response.getCode());
        assertTrue(response.getData() >= 100000 && response.getData() <= 999999);
    }

    @Test
    public void anotherCodeArrivesAsProtocolException() {
        RegisterRequest request = new RegisterRequest();
        request.setPhone("13900000102");
        // Issued codes have six digits (100000 to 999999, as the previous test checks), so 1 never
        // matches and the registration is refused.
        request.setCode(1);
        request.setPassword("x");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        RetrofitManager.newInstance().getApi().registerApi(request).subscribe(subscriber);
        subscriber.awaitTerminalEvent();

        HuntingJobProtocolException error = (HuntingJobProtocolException) subscriber.getOnErrorEvents().get(0);
        assertTrue(error.getErrorCode() != 100);
        assertTrue(error.getMessage().length() > 0);
    }
}
