// Stand-in for the external weather forecast service, which can't be had. Backend serves it on its own server:
// the daily shape at /data/2.5/forecast/daily and the 3-hourly shape at /data/2.5/forecast, with only the fields
// weather/DBHelper reads, from stubs/weather.json ("days": one entry a day, "slots": eight 3-hour entries used for
// every day), dated from today's local midnight; lat and lon of the query are echoed into city.coord.
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

public class WeatherStub {
    final Map<?, ?> data;

    WeatherStub(File file) throws IOException { data = (Map<?, ?>) Backend.parse(Files.readString(file.toPath())); }

    Map<String, Object> forecast(boolean daily, Map<String, String> query) {
        Map<String, Object> city = new LinkedHashMap<>();
        ((Map<?, ?>) data.get("city")).forEach((k, v) -> city.put((String) k, v));
        city.put("coord", Map.of("lat", query.getOrDefault("lat", "0"), "lon", query.getOrDefault("lon", "0")));
        List<Object> list = new ArrayList<>();
        List<?> days = (List<?>) data.get("days"), slots = (List<?>) data.get("slots");
        for (int d = 0; d < days.size(); d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            for (int h = 0; h < (daily ? 1 : slots.size()); h++) {
                Map<String, Object> e = new LinkedHashMap<>();
                if (daily) e.put("dt", day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
                else e.put("dt_txt", day + String.format(" %02d:00:00", 3 * h));
                ((Map<?, ?>) (daily ? days.get(d) : slots.get(h))).forEach((k, v) -> e.put((String) k, v));
                list.add(e);
            }
        }
        return Map.of("city", city, "cnt", list.size(), "list", list);
    }
}
