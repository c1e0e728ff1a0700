// Stand-in for the job platform's HTTP API: test-only view of the reports the app sent.
package stub.api;

import stub.api.ApiServer.Route;

import java.util.Map;

final class ReportRoutes {
    static void register(Map<String, Route> r) {
        r.put("_reports", c -> c.list("reports"));
    }
}
