/*
 * Checks the network layer against the backend replacement. A direct Retrofit call returns a
 * ResponseData envelope already decrypted into its bean, and the NetFactory path through a
 * ProgressObserver hands only the data to the listener while setting ChaApplication's sexCode and
 * serverTime. An OSS upload is then read back over HTTP from the server's /app/ path. Each test
 * prepares what the layer needs first: the user id in SPUtils, or a started server.
 */
package com.brarorel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.data.TokenData;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.OSSUpload;
import com.brarorel.app.utils.SPUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void aCallComesBackDecryptedIntoItsBeanAndFillsTheGlobals() {
        String me = AppDriver.newUser("sex", "2");
        SPUtils.put("userId", me);
        ResponseData<TokenData> raw = RetrofitHttpUtil.getApiService()
                .getToken(NetFactory.getInstance().createBody(new HashMap<>())).blockingFirst();
        assertEquals(200, raw.state);
        // The IM token begins with "im-" followed by the user id.
        assertTrue(raw.data.getToken().startsWith("im-" + me));
        assertEquals("2", raw.sex);

        // Resetting sexCode to "0" first shows that the observer path sets it from the response.
        ChaApplication.sexCode = "0";
        TokenData[] got = new TokenData[1];
        OnResponseListener<TokenData> listener = data -> got[0] = data;
        NetFactory.getInstance().getToken(new HashMap<>(), new ProgressObserver<>(listener, AppDriver.app(), false));
        AppDriver.waitUntil("the answer", () -> got[0] != null);
        assertEquals(raw.data.getToken(), got[0].getToken());
        assertEquals("2", ChaApplication.sexCode);
        // serverTime is in seconds, so the current time is divided by 1000, and up to a minute of
        // difference is allowed.
        assertTrue(Math.abs(ChaApplication.serverTime - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void anUploadCanBeFetchedBackFromItsUrl() throws Exception {
        // Called only so that the server is running before the upload starts.
        AppDriver.server();
        File file = new File(AppDriver.app().getCacheDir(), "up.jpg");
        byte[] bytes = "not really a jpeg".getBytes();
        Files.write(file.toPath(), bytes);
        // nanoTime keeps the key unique for each run.
        String key = "photo/202612/16/" + System.nanoTime() + ".jpg";
        CountDownLatch done = new CountDownLatch(1);
        new OSSUpload().upload(file.getPath(), key, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                done.countDown();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException e, ServiceException s) {
            }
        });
        // The callback runs off the main looper, so a latch waits for it; onFailure does not count
        // down, so a failed upload ends in a false assert after 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        try (InputStream in = new URL(AppDriver.server().baseUrl() + "/app/" + key).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
