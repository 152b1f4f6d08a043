package cn.brarorix.sdk.engine.share;

import cn.brarorix.device.Device;
import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The share sheet that invitation and job sharing open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class ShareBottomSheetTest {

    /** The sheet allows no bundle: it shares without the links and closes. */
    @Test
    public void aSheetWithoutABundleSharesAndCloses() {
        Device d = Device.boot();
        new ShareBottomSheet(d.top(), null).showShareDialog();
        d.tap("gv_gridview", 0);
        assertTrue(ShareSDK.lastShare().contains(ShareBottomSheet.SHARE_CONTENT));
        assertNull(d.view("gv_gridview"));
    }
}
