// Part of the app's replacement backend: the cipher of the app's DESUtils (AES/ECB/PKCS5Padding, Base64 text, the
// same key as DESUtils.AES_KEY), to read the "encrypt_key" bodies of login, setPass, setOldPass and setVerifyPass.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

public final class Crypto {
    public static final String KEY = "lms2xzactAesKey1";

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError("参数解密失败");
        }
    }

    /** The JSON object encrypted in the request's "encrypt_key". */
    public static JsonObject body(Call c) {
        try {
            return JsonParser.parseString(decrypt(c.need("encrypt_key"))).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError("参数解密失败");
        }
    }
}
