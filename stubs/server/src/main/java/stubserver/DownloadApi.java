package stubserver;

import java.util.Map;

/**
 * Offline downloads: the record the app uploads after a lesson video has downloaded
 * (SetDownloadInfo), kept with the other statistics records and read back at stats/records. The
 * videos themselves are served by Files.
 */
class DownloadApi {
    private final CourseApi course;

    DownloadApi(CourseApi course) {
        this.course = course;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("SetDownloadInfo", req -> course.record("SetDownloadInfo", req));
    }
}
