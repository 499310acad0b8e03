// Stand-in for FastBle (com.clj.fastble), which no registry serves.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private BleScanRuleConfig() {
    }

    public static class Builder {
        public BleScanRuleConfig build() {
            return new BleScanRuleConfig();
        }
    }
}
