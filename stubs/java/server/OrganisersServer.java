/*
 * Stands in for the organisers' HTTP API server, which the app reaches through APIService (base URL
 * setting api_base_url, http://127.0.0.1:8089/api/). That server cannot be had, so this one does the
 * same work in memory, seeded from stubs/server-data.json. The door scan that marks a visitor present
 * is the organisers' job, not the app's: tests change it through setPresent.
 */
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The organisers' API on com.sun.net.httpserver, below /api/. Every request but POST auth needs
 * "Auth: Bearer <token>" with a token that auth gave out, or it gets 401 with no body. Requests are
 * handled one at a time under this object's lock, which the test accessors share.
 */
public class OrganisersServer implements HttpHandler {

    private static final String BASE = "/api/";
    /** JSON names are the Java field names in snake case, both in the data file and in answers. */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    private final Data data;
    private final Map<String, Visitor> tokens = new HashMap<>();
    private HttpServer http;

    public OrganisersServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
    }

    /** Port and data file, by default 8089 and stubs/server-data.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server-data.json");
        new OrganisersServer(dataFile).start(port);
        System.out.println("Organisers' API on http://127.0.0.1:" + port + BASE);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE, this);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** What the door scan does. */
    public synchronized void setPresent(String email, boolean present) {
        visitor(email).present = present;
    }

    public synchronized boolean isEnrolled(String email) {
        return visitor(email).isEnrolled();
    }

    /** Round id to chosen session id, 0 for a chill-out; empty when not enrolled. */
    public synchronized Map<Integer, Integer> getChoices(String email) {
        return new LinkedHashMap<>(visitor(email).choices);
    }

    /** The stored rating, or null when the visitor has not rated that session. */
    public synchronized Integer getRating(String email, int sessionId) {
        return visitor(email).ratings.get(sessionId);
    }

    public synchronized String getTextAnswer(String email, int taskId) {
        return visitor(email).textAnswers.get(taskId);
    }

    /** The decoded bytes of an image answer, or null. */
    public synchronized byte[] getImageAnswer(String email, int taskId) {
        return visitor(email).imageAnswers.get(taskId);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(BASE.length());
            JsonObject body;
            try {
                body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            } catch (JsonParseException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            if (body == null) {
                body = new JsonObject();
            }
            if (route.equals("POST auth")) {
                write(exchange, auth(body));
                return;
            }
            Visitor visitor = tokens.get(token(exchange.getRequestHeaders().getFirst("Auth")));
            if (visitor == null) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            JsonObject answer;
            switch (route) {
                case "GET account/me": answer = account(visitor, false); break;
                case "GET account/schedule2": answer = account(visitor, true); break;
                case "GET round/sessions": answer = rounds(visitor); break;
                case "POST account/enroll": answer = enroll(visitor, body); break;
                case "POST rating": answer = rate(visitor, body); break;
                case "GET account/mymessages": answer = tasks(visitor); break;
                case "POST message/responsetext": answer = respond(visitor, body, 1); break;
                case "POST message/responseimagebase64": answer = respond(visitor, body, 2); break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    return;
            }
            write(exchange, answer);
        } finally {
            exchange.close();
        }
    }

    private JsonObject auth(JsonObject body) {
        String email = string(body, "email");
        for (Visitor visitor : data.visitors) {
            if (visitor.email.equalsIgnoreCase(email == null ? "" : email.trim())
                    && visitor.password.equals(string(body, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, visitor);
                JsonObject answer = result(true, "Welcome, " + visitor.firstname + "!");
                answer.addProperty("token", token);
                return answer;
            }
        }
        return result(false, "Wrong email or password");
    }

    /** The user; with rounds, each round's chosen session or a single null for a chill-out. */
    private JsonObject account(Visitor visitor, boolean withRounds) {
        JsonObject user = user(visitor);
        if (withRounds) {
            JsonArray rounds = new JsonArray();
            for (Round round : data.rounds) {
                Integer choice = visitor.choices.get(round.id);
                if (choice == null) {
                    continue;
                }
                JsonObject item = roundTimes(round);
                JsonArray sessions = new JsonArray();
                sessions.add(choice == 0 ? JsonNull.INSTANCE : session(session(round, choice), visitor));
                item.add("sessions", sessions);
                rounds.add(item);
            }
            user.add("rounds", rounds);
        }
        JsonObject answer = result(true, null);
        answer.add("user", user);
        return answer;
    }

    private JsonObject rounds(Visitor visitor) {
        JsonArray rounds = new JsonArray();
        for (Round round : data.rounds) {
            JsonObject item = roundTimes(round);
            item.addProperty("chill_out_available", chillOuts(round.id) < round.chillOutCapacity);
            JsonArray sessions = new JsonArray();
            for (Session session : round.sessions) {
                sessions.add(session(session, visitor));
            }
            item.add("sessions", sessions);
            rounds.add(item);
        }
        JsonObject answer = result(true, null);
        answer.add("rounds", rounds);
        return answer;
    }

    /** Body {"round<id>": session id or 0}; every round needs a session of its own or a chill-out. */
    private JsonObject enroll(Visitor visitor, JsonObject body) {
        JsonArray full = new JsonArray();
        if (visitor.isEnrolled()) {
            return enrollRefused("You are already enrolled", full, null);
        }
        Integer chillOutFull = null;
        Map<Integer, Integer> choices = new LinkedHashMap<>();
        for (Round round : data.rounds) {
            Integer choice = number(body, "round" + round.id);
            Session session = choice == null ? null : session(round, choice);
            if (choice == null || (choice != 0 && session == null)) {
                return enrollRefused("Choose a session or a chill-out for every round", new JsonArray(), null);
            }
            if (choice == 0 && chillOuts(round.id) >= round.chillOutCapacity && chillOutFull == null) {
                chillOutFull = round.id;
            } else if (session != null && attendees(choice) >= session.capacity) {
                full.add(choice);
            }
            choices.put(round.id, choice);
        }
        if (full.size() > 0 || chillOutFull != null) {
            return enrollRefused(full.size() > 0 ? "Some of your sessions are full, please pick others"
                    : "The chill-out of a round is full, please pick a session", full, chillOutFull);
        }
        visitor.choices.putAll(choices);
        JsonObject answer = result(true, "You are enrolled, see you there!");
        answer.add("user", user(visitor));
        return answer;
    }

    private JsonObject enrollRefused(String message, JsonArray full, Integer chillOutFull) {
        JsonObject answer = result(false, message);
        answer.add("full", full);
        answer.addProperty("chill_out_full", chillOutFull);
        return answer;
    }

    private JsonObject rate(Visitor visitor, JsonObject body) {
        Integer sessionId = number(body, "session_id");
        Integer rating = number(body, "rating");
        if (sessionId == null || sessionId == 0 || !visitor.choices.containsValue(sessionId)) {
            return result(false, "You did not attend this session");
        }
        if (rating == null || rating < 1 || rating > 5) {
            return result(false, "Please give a rating between 1 and 5 stars");
        }
        visitor.ratings.put(sessionId, rating);
        return result(true, "Thank you for your feedback!");
    }

    private JsonObject tasks(Visitor visitor) {
        JsonArray tasks = new JsonArray();
        for (Task task : data.tasks) {
            JsonObject item = GSON.toJsonTree(task).getAsJsonObject();
            item.addProperty("waiting_for_response",
                    !visitor.textAnswers.containsKey(task.id) && !visitor.imageAnswers.containsKey(task.id));
            tasks.add(item);
        }
        JsonObject answer = result(true, null);
        answer.add("tasks", tasks);
        return answer;
    }

    /** Body {message_id, data}: text for a type 1 task, Base64 (line-wrapped) image for type 2. */
    private JsonObject respond(Visitor visitor, JsonObject body, int type) {
        Integer taskId = number(body, "message_id");
        String answer = string(body, "data");
        Task task = null;
        for (Task candidate : data.tasks) {
            if (taskId != null && candidate.id == taskId && candidate.type == type) {
                task = candidate;
            }
        }
        if (task == null || answer == null || answer.isEmpty()) {
            return result(false, "Unknown task or empty answer");
        }
        if (type == 1) {
            visitor.textAnswers.put(task.id, answer);
        } else {
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(answer);
            } catch (IllegalArgumentException e) {
                return result(false, "The image could not be read");
            }
            if (image.length == 0) {
                return result(false, "Unknown task or empty answer");
            }
            visitor.imageAnswers.put(task.id, image);
        }
        return result(true, "Thanks for your answer!");
    }

    private JsonObject user(Visitor visitor) {
        JsonObject user = new JsonObject();
        user.addProperty("id", visitor.id);
        user.addProperty("firstname", visitor.firstname);
        user.addProperty("middlename", visitor.middlename);
        user.addProperty("lastname", visitor.lastname);
        user.addProperty("username", visitor.username);
        user.addProperty("enrolled", visitor.isEnrolled());
        user.addProperty("present", visitor.present);
        user.addProperty("type", visitor.type);
        return user;
    }

    private static JsonObject roundTimes(Round round) {
        JsonObject item = new JsonObject();
        item.addProperty("id", round.id);
        item.addProperty("start_time", round.startTime);
        item.addProperty("end_time", round.endTime);
        return item;
    }

    /** The session as the app reads it; feedback_send only when this visitor rated it. */
    private JsonObject session(Session session, Visitor visitor) {
        JsonObject item = GSON.toJsonTree(session).getAsJsonObject();
        item.remove("capacity");
        item.addProperty("full", attendees(session.id) >= session.capacity);
        if (visitor.ratings.containsKey(session.id)) {
            item.addProperty("feedback_send", true);
        }
        return item;
    }

    private static Session session(Round round, int sessionId) {
        for (Session session : round.sessions) {
            if (session.id == sessionId) {
                return session;
            }
        }
        return null;
    }

    private int attendees(int sessionId) {
        int count = 0;
        for (Visitor visitor : data.visitors) {
            count += visitor.choices.containsValue(sessionId) ? 1 : 0;
        }
        return count;
    }

    private int chillOuts(int roundId) {
        int count = 0;
        for (Visitor visitor : data.visitors) {
            count += Integer.valueOf(0).equals(visitor.choices.get(roundId)) ? 1 : 0;
        }
        return count;
    }

    private Visitor visitor(String email) {
        for (Visitor visitor : data.visitors) {
            if (visitor.email.equalsIgnoreCase(email)) {
                return visitor;
            }
        }
        throw new IllegalArgumentException("No visitor " + email);
    }

    private static String token(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static Integer number(JsonObject body, String name) {
        try {
            return string(body, name) == null ? null : body.get(name).getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One JSON answer with status 200; members set to null are left out. */
    private static void write(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The data file: rounds with their sessions, visitors with their state, and the tasks. */
    static class Data {
        List<Round> rounds = new ArrayList<>();
        List<Visitor> visitors = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
    }

    /** Times as "yyyy-MM-dd HH:mm:ss" local time, passed on as written. */
    static class Round {
        int id;
        String startTime;
        String endTime;
        int chillOutCapacity;
        List<Session> sessions = new ArrayList<>();
    }

    static class Session {
        int id;
        String title;
        String companyName;
        String companyImage;
        String speakerName;
        String speakerImage;
        String room;
        String description;
        String shortDescription;
        int capacity;
    }

    /** Type 1 asks for text, type 2 for an image. */
    static class Task {
        int id;
        String title;
        String content;
        int type;
    }

    static class Visitor {
        int id;
        String email;
        String password;
        String firstname;
        String middlename;
        String lastname;
        String username;
        int type;
        boolean present;
        Map<Integer, Integer> choices = new LinkedHashMap<>();
        Map<Integer, Integer> ratings = new HashMap<>();
        Map<Integer, String> textAnswers = new HashMap<>();
        transient Map<Integer, byte[]> imageAnswers = new HashMap<>();

        boolean isEnrolled() {
            return !choices.isEmpty();
        }
    }
}
