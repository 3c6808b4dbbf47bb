/*
 * Wraps a record in a JSON envelope. buildPayload turns the input bytes into a string with i_2.g
 * and formats the stored template with the constructor's arguments. It then encrypts the formatted
 * template with the CipherProvider and nests the two as pinfo and els. The wrapped BaseTransform
 * goes to the parent constructor.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.apis.utils.core.i_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class EncryptedRequest extends BaseTransform {
    private String template;
    private Object[] args;
    private CipherProvider encrypter;
    private Context context;

    public EncryptedRequest(Context ctx, BaseTransform wrapper, CipherProvider encryptor, String tmplt, Object... placeholders) {
        super(wrapper);
        this.context = ctx;
        this.template = tmplt;
        this.encrypter = encryptor;
        this.args = placeholders;
    }

    /**
     * Returns an empty string if i_2.v or String.format throws, e.g. when args holds fewer values
     * than the template has placeholders; the error goes to CryptoLogger with two tags.
     */
    private String formatTemplate() {
        String result = "";
        try {
            String decrypted = i_2.v(this.template);
            result = String.format(decrypted, this.args);
        } catch (Throwable error) {
            error.printStackTrace();
            String tag1 = "ofm";
            String tag2 = "gpj";
            CryptoLogger.reportError(error, tag1, tag2);
        }
        return result;
    }

    @Override
    protected final byte[] buildPayload(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        String json = i_2.g(input);
        // Null or empty input yields null before any template formatting or encryption.
        if (TextUtils.isEmpty(json)) return null;
        String tmpl = this.formatTemplate();
        byte[] tmplBytes = i_2.p(tmpl);
        byte[] encrypted = this.encrypter.encrypt(tmplBytes);
        // The encrypted bytes pass back through i_2.g into the quoted pinfo value, while json is
        // placed unquoted as the content of the els array.
        String wrapper = "{\"pinfo\":\"" + i_2.g(encrypted) + "\",\"els\":[" + json + "]}";
        return i_2.p(wrapper);
    }
}
