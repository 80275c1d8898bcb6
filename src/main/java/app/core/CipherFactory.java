/*
 * Generic factory that creates an instance for a transformation name from a given security
 * provider.
 */
package app.core;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory<T> {
    T getInstance(String transformation, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException;
}
