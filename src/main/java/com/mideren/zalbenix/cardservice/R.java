package com.mideren.zalbenix.cardservice;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static int apud_service = 0x7f120000;
        public static int network_security_config = 0x7f120001;
    }

    public static final class string {
        private string() {
        }

        public static int aiddescription = 0x7f0f001b;
        public static int servicedesc = 0x7f0f0095;
    }
}
