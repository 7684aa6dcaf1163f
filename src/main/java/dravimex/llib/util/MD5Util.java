/*
 * Computes the MD5 digest of a file's bytes or of a string's bytes and returns it as a 32-digit
 * lowercase hex string.
 */
package dravimex.llib.util;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5(File file){
        byte[] data=FileUtil.readBytes(file);
        try { data= MessageDigest.getInstance("md5").digest(data);} catch (NoSuchAlgorithmException e) {}
        // Signum 1 treats the digest as a positive number, and toString drops leading zeros, so
        // the loop pads the result back to 32 digits. For example, a digest beginning with byte
        // 0x0f gives 31 digits, and one zero is added.
        String md5=new BigInteger(1,data).toString(16);
        for (int i=md5.length();i<32;i++){
            md5="0"+md5;
        }
        return md5;
    }
    public static String md5(String text){
        byte[] data=null;
        // getBytes uses the platform default charset, so the hash of non-ASCII text can differ
        // between systems.
        try {data=MessageDigest.getInstance("md5").digest(text.getBytes());} catch (NoSuchAlgorithmException e) {}
        String md5=new BigInteger(1,data).toString(16);
        for (int i=md5.length();i<32;i++){
            md5="0"+md5;
        }
        return md5;
    }
}
