/*
 * The shared base of the login screens, and the cipher for stored credentials. onCreateView sets
 * mContext and mManager first, so subclasses can use them while building the content view and in
 * the three init hooks that follow. Screens navigate through startFragment and finishFragment,
 * which share the activity's back stack in android.R.id.content. encryptEfunData and
 * decryptEfunData convert strings to Base64 AES text and back. The key is derived from the package
 * name and ANDROID_ID, so text saved under one pair of these values does not decrypt under
 * another.
 */
package com.talnora.os.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.SdkManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base of the login screens: builds the content view, then runs initViews, initDatas and
 * initListeners in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * CBC takes a fresh IV for every encryption, and IV_LENGTH matches the 16-byte AES block.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    protected Context mContext;
    protected SdkManager mManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before getContentView, because subclass views are constructed with mContext.
        mContext = getActivity();
        mManager = SdkManager.getInstance();
        View v = getContentView();
        initViews();
        initDatas();
        initListeners();
        return v;
    }

    protected abstract View getContentView();

    protected abstract void initViews();

    protected abstract void initDatas();

    protected abstract void initListeners();

    /**
     * Shows f in place of the current screen; back returns to it.
     */
    protected void startFragment(BaseFragment f, String tag) {
        // Because replace is paired with addToBackStack, back or finishFragment restores the
        // previous screen instead of closing the activity.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, f)
                .addToBackStack(tag)
                .commit();
    }

    protected void finishFragment() {
        getFragmentManager().popBackStack();
    }

    /**
     * Shows the string resource called name.
     */
    protected void toast(String name) {
        Toast.makeText(mContext, EfunResourceUtil.findStringByName(mContext, name), Toast.LENGTH_SHORT).show();
    }

    /**
     * Encrypts a value for storage on this device; "" or null gives "".
     */
    public static String encryptEfunData(Context ctx, String value) {
        return crypt(ctx, value, true);
    }

    /**
     * Decrypts each value in order; a value that cannot be decrypted gives "".
     */
    protected String[] decryptEfunData(String[] values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = crypt(mContext, values[i], false);
        }
        return result;
    }

    /**
     * AES with a key bound to this app and device; the random IV is stored in front of the data.
     */
    private static String crypt(Context ctx, String value, boolean encrypt) {
        // Empty input returns early in both directions, so "" stays "" and never reaches the
        // cipher.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            String seed = ctx.getPackageName()
                    + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            // AES-128, keyed with the first 16 bytes of the SHA-256 digest of package name plus
            // ANDROID_ID.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            if (encrypt) {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                // The output holds the 16 IV bytes and then the ciphertext. For example, a 5-byte
                // value pads to 16 bytes, which gives 32 bytes and 44 Base64 characters.
                byte[] out = new byte[IV_LENGTH + data.length];
                System.arraycopy(iv, 0, out, 0, IV_LENGTH);
                System.arraycopy(data, 0, out, IV_LENGTH, data.length);
                return Base64.encodeToString(out, Base64.NO_WRAP);
            }
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            // The first 16 bytes are taken back as the IV and the rest is decrypted. Shorter input
            // or a different key throws, and the catch turns that into "".
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] data = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
