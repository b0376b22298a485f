package com.example.iptvpremium.shared;

public final class R {
    private R() {
    }
}
