/*
 * Holds a maximum size, width and height for compression; values that are never set stay 0.
 */
package com.ixvetor.libs.image.compress;

public class CompressConfig {

    private int maxSize;

    private int maxWidth;

    private int maxHeight;


    public CompressConfig() {
    }


    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * build returns the same instance that the setters changed, so calling a setter after build
     * still changes the config already returned.
     */
    public static class Builder {
        private CompressConfig config;

        public Builder() {
            config = new CompressConfig();
        }

        public Builder setMaxSize(int maxSize) {
            config.setMaxSize(maxSize);
            return this;
        }

        public CompressConfig build() {
            return config;
        }

        public Builder setMaxHeight(int maxHeight) {
            config.setMaxHeight(maxHeight);
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            config.setMaxWidth(maxWidth);
            return this;
        }
    }
}
