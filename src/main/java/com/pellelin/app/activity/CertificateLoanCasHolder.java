/*
 * Keeps a reference to its CertificateLoanCasActivity and defines no behaviour of its own.
 */
package com.pellelin.app.activity;

public final class CertificateLoanCasHolder {
    
    final CertificateLoanCasActivity activity;
    
    public CertificateLoanCasHolder(CertificateLoanCasActivity activity) {
        this.activity = activity;
    }

}
