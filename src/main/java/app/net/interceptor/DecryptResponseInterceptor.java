/*
 * Replaces each successful HTTP response body with a decrypted plain-text version: it parses the
 * JSON body, Base64-decodes its "data" string, AES-decrypts and trims it. Unsuccessful responses
 * pass through untouched, and any parse or decrypt failure returns the original response. One
 * shared INSTANCE serves every client it is added to.
 */
package app.net.interceptor;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public final class DecryptResponseInterceptor implements Interceptor {
    public static final DecryptResponseInterceptor INSTANCE = new DecryptResponseInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful())
            // This request is not successful
            return response;

        ResponseBody gzipedResponseBody = response.body();

        try {
            BufferedSource source = gzipedResponseBody.source();
            // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer so it can be
            // read as one string.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = gzipedResponseBody.contentType();
            if (contentType != null) {
                // A charset declared in Content-Type wins; UTF-8 is used when none is given.
                charset = contentType.charset(charset);
            }
            MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

            // Reading a clone leaves the original buffer intact, so the unchanged response can
            // still be consumed if decryption fails.
            String value = buffer.clone().readString(charset);

            // convert body to JSONObject
            JSONObject jobj = new JSONObject(value);
            // get the encrypted data string
            String data = jobj.getString("data");

            //Base64解码后AES解密
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
            c.init(Cipher.DECRYPT_MODE, key);
            // With NoPadding the decoded bytes must be a multiple of 16 long, otherwise doFinal
            // throws and the catch keeps the original response.
            byte[] result = c.doFinal(Base64.decode(data, Base64.NO_WRAP));
            //转为字符串并去除补位字符
            String content = new String(result, "UTF-8");
            // trim drops leading and trailing characters at or below U+0020, which removes
            // zero-byte filler left over from the block size.
            content = content.trim();

            // The new body is always labelled text/plain UTF-8, whatever content type the server
            // sent.
            ResponseBody body = ResponseBody.create(mediaType, content);
            Response.Builder builder = response.newBuilder();
            builder.body(body);
            response = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
