// Stand-in for the Android Upload Service library's UploadService: only its broadcast namespace setting.
package net.gotev.uploadservice;

public class UploadService {
    public static String NAMESPACE = "net.gotev";
}
