package com.weltedex.shop;

import com.weltedex.shop.bean.entity.WeChatShareStatus;

public class Constants {

    /**
     * Local folders, under the app's own files folder.
     */
    public static class path {
        private static final String ROOT = BaseApp.getContext().getFilesDir().getPath();
        public static final String FILE_DIR = ROOT + "/file";
        public static final String ADS_DIR = ROOT + "/ads";
        public static final String IMAGE_DIR = ROOT + "/image";
        public static final String PHOTO_DIR = ROOT + "/photo";
    }

    /**
     * Values that live only while the app runs.
     */
    public static class RuntimeParameter {
        public static boolean ShowCustomerService;
        public static WeChatShareStatus WeChatShareResult = WeChatShareStatus.No;
    }
}
