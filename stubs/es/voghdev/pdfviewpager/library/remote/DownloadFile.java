// Stand-in for pdfviewpager (not served): downloads a file and reports progress and the result.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
