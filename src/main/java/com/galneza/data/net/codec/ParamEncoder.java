package com.galneza.data.net.codec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：MD5(参数串 + appKey + sessionKey)
 */
public class ParamEncoder {

    public static String encode(String params, String appKey, String sessionKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((params + appKey + sessionKey).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
