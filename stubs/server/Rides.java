/*
 * Part of the stand-in for the service's backend (see Backend.java): the region (operating,
 * parking and warning areas, prices), its vehicles and their locks, bookings, and the orders that
 * move through their states: -5 waiting to unlock, 1 riding, 4 parked for a while, -6 waiting to
 * lock, -4 ended and unpaid, 2 ended and settled. Lock commands are log lines; a lock that is
 * online answers a command by the next poll. State in memory.
 */
package server;

import static server.Backend.list;
import static server.Backend.m;
import static server.Backend.map;
import static server.Backend.now;
import static server.Backend.num;
import static server.Backend.page;
import static server.Backend.str;
import static server.Backend.vnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Accounts.User;
import server.Backend.Fail;
import server.Backend.Reply;
import server.Backend.Req;

/**
 * Reads regions and vehicles once from the backend's data map when built, then registers each
 * route with the backend as open or signed, and every handler works on the shared lists of
 * vehicles, orders and groups. A vehicle's order field marks it taken from the moment an order is
 * added until the unlock is given up, the ride ends or its group returns unstarted. Handlers find
 * the caller's order by order_sn, or by the vehicle when order_sn is empty, and answer a refusal
 * with a coded failure for the app. Fares come from the region's minute prices, less minutes left
 * on the rider's pass for that region, plus a dispatch fee when the vehicle stops outside every
 * parking polygon.
 */
final class Rides {

    static final class Region {
        String id;
        Map<String, Object> d;
        List<double[]> area, warn;
        final List<List<double[]>> parks = new ArrayList<>();
        final List<Object> parkNames = new ArrayList<>();
    }

    static final class Vehicle {
        String sn, lock, bookedBy;
        Region region;
        double lat, lng, battery;
        boolean online;
        long bookedUntil, lastUsed;
        Order order;
    }

    static final class Order {
        String sn, id;
        User user;
        Vehicle v;
        Group group;
        int state;
        long added, start, end, riding, move, amount, paid, discount;
        boolean opening, closing;
        Accounts.Coupon coupon;
        Map<String, Object> comment;
        final List<double[]> track = new ArrayList<>();
    }

    static final class Group {
        String sn;
        User user;
        int times;
        boolean closed;
        final List<Order> orders = new ArrayList<>();
    }

    private final Backend b;
    private final List<Region> regions = new ArrayList<>();
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    private int seq;

    Rides(Backend b) {
        this.b = b;
        for (Object o : list(b.data.get("regions"))) {
            Region g = new Region();
            g.d = map(o);
            g.id = str(g.d.get("region_id"));
            g.area = points(g.d.get("operate_area"));
            g.warn = points(g.d.get("warn_area"));
            for (Object p : list(g.d.get("parking"))) {
                g.parks.add(points(map(p).get("bounds")));
                g.parkNames.add(map(p).get("name"));
            }
            regions.add(g);
        }
        for (Object o : list(b.data.get("vehicles"))) {
            Map<String, Object> d = map(o);
            Vehicle v = new Vehicle();
            v.sn = str(d.get("bicycle_sn"));
            v.lock = str(d.get("lock_sn"));
            v.lat = num(d.get("lat"));
            v.lng = num(d.get("lng"));
            v.battery = num(d.get("battery"));
            v.online = !Boolean.FALSE.equals(d.get("online"));
            for (Region g : regions) if (g.id.equals(str(d.get("region_id")))) v.region = g;
            vehicles.add(v);
        }
        b.open("location/location/getBicycleLocation", this::near);
        b.open("location/location/parkingArea", this::areas);
        b.signed("account/ad/getBicycleInfo", r -> car(usable(r)));
        b.signed("account/ad/findBicycle", this::find);
        b.signed("account/ad/book", this::book);
        b.signed("account/ad/getBookingBicycleInfo", r -> booking(booked(r)));
        b.signed("account/ad/cancelBook", r -> {
            booked(r).bookedBy = null;
            return new Reply(0, "Your booking was cancelled", null);
        });
        b.signed("account/order/current", this::current);
        b.signed("account/ad/preAddOrder", this::preAddOrder);
        b.signed("account/ad/callOpenControl", this::openControl);
        b.signed("account/ad/checkOrderOpenResult", r -> {
            Order o = mine(r);
            if (o.state == -5 && o.opening) start(o);
            return check(o);
        });
        b.signed("account/ad/effectOrder", this::effectOrder);
        b.signed("account/ad/record_bluetooth_info", r -> {
            System.out.println("Bluetooth " + ("1".equals(r.s("operation_type")) ? "unlock" : "lock") + " of lock " + r.s("lock_sn")
                    + ": " + ("1".equals(r.s("result")) ? "done" : "failed"));
            return new Reply(0, "Recorded", null);
        });
        b.signed("account/ad/getUsingBicycleInfo", r -> using(riding(r, 100)));
        b.signed("account/ad/getDeviceLocation", r -> {
            Vehicle v = byLock(r.s("lock_sn"));
            if (v == null) throw new Fail(1, "No such lock");
            return m("lat", v.lat, "lng", v.lng, "mileage", mileage(v), "electric", str(Math.round(battery(v))));
        });
        b.signed("account/ad/getCalc", this::calc);
        b.signed("account/ad/temporaryParking", r -> park(r, 1, 4, "The vehicle is locked; your ride goes on"));
        b.signed("account/ad/goOnToUseBicycle", r -> park(r, 4, 1, "The vehicle is unlocked"));
        b.signed("account/ad/isParkingArea", this::isParkingArea);
        b.signed("account/ad/preReturnBicycle", this::preReturn);
        b.signed("account/ad/callReturnControl", this::returnControl);
        b.signed("account/ad/checkOrderReturnResult", r -> {
            Order o = mine(r);
            if (o.state == -6 && o.closing) end(o, Double.NaN, Double.NaN);
            return check(o);
        });
        b.signed("account/ad/effectReturnOrder", this::effectReturn);
        b.signed("account/ad/clickGroupRide", this::clickGroupRide);
        b.signed("account/account/getUserUsingEbike", this::groupVehicles);
        b.signed("notify/notify/ordersBatchReturnLock", this::batchReturn);
        b.signed("account/ad/payMoney", this::pay);
        b.signed("account/account/getOrders", this::history);
        b.signed("account/account/getOrderDetail", this::detail);
    }

    // ---- geometry ----

    private static List<double[]> points(Object o) {
        List<double[]> out = new ArrayList<>();
        for (Object p : list(o)) out.add(new double[]{num(list(p).get(0)), num(list(p).get(1))});
        return out;
    }

    private static List<Object> coords(List<double[]> poly) {
        List<Object> out = new ArrayList<>();
        for (double[] p : poly) out.add(m("latitude", p[0], "longitude", p[1]));
        return out;
    }

    static boolean inside(List<double[]> poly, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double[] a = poly.get(i), c = poly.get(j);
            if ((a[1] > lng) != (c[1] > lng) && lat < (c[0] - a[0]) * (lng - a[1]) / (c[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    private static boolean inParking(Region g, double lat, double lng) {
        for (List<double[]> p : g.parks) if (inside(p, lat, lng)) return true;
        return false;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double distance(Order o) {
        double d = 0;
        for (int i = 1; i < o.track.size(); i++) {
            d += meters(o.track.get(i - 1)[0], o.track.get(i - 1)[1], o.track.get(i)[0], o.track.get(i)[1]);
        }
        return d;
    }

    private static String km(Order o) {
        return String.format(Locale.ROOT, "%.2f", distance(o) / 1000);
    }

    // ---- vehicles ----

    Vehicle vehicle(String sn) {
        for (Vehicle v : vehicles) if (v.sn.equals(sn)) return v;
        return null;
    }

    Vehicle byLock(String lock) {
        for (Vehicle v : vehicles) if (v.lock.equals(lock)) return v;
        return null;
    }

    /** The charge now: it drops a point every three minutes of a ride. */
    private static double battery(Vehicle v) {
        Order o = v.order;
        double used = o != null && o.start > 0 && (o.state == 1 || o.state == 4) ? (now() - o.start) / 180.0 : 0;
        return Math.max(0, v.battery - used);
    }

    private static String mileage(Vehicle v) {
        return String.format(Locale.ROOT, "%.1f", battery(v) * num(v.region.d.get("range_km")) / 100);
    }

    private boolean booked(Vehicle v) {
        if (v.bookedBy != null && now() >= v.bookedUntil) v.bookedBy = null;
        return v.bookedBy != null;
    }

    private Map<String, Object> car(Vehicle v) {
        Region g = v.region;
        int charge = (int) Math.round(battery(v));
        return m("bicycle_sn", v.sn, "lock_sn", v.lock, "lat", v.lat, "lng", v.lng, "electric", charge, "battery", charge,
                "mileage", mileage(v), "region_id", (int) num(g.id), "region_name", g.d.get("name"),
                "last_used_time", v.lastUsed > 0 ? str(v.lastUsed) : "", "first_minute", (int) num(g.d.get("first_minute")),
                "first_minute_amount", num(g.d.get("first_minute_amount")), "second_minute_amount", num(g.d.get("second_minute_amount")));
    }

    /** Free vehicles within the data's radius of the point, nearest first. */
    private Object near(Req r) {
        double lat = r.d("lat"), lng = r.d("lng");
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail(1, "No position");
        List<Vehicle> near = new ArrayList<>();
        for (Vehicle v : vehicles) {
            if (v.order == null && !booked(v) && meters(lat, lng, v.lat, v.lng) <= num(b.data.get("near_radius_m"))) near.add(v);
        }
        near.sort(Comparator.comparingDouble(v -> meters(lat, lng, v.lat, v.lng)));
        List<Object> out = new ArrayList<>();
        for (Vehicle v : near) out.add(car(v));
        return out;
    }

    private Region region(double lat, double lng) {
        for (Region g : regions) if (inside(g.area, lat, lng)) return g;
        return null;
    }

    /** The region around the point: its operating area, parking areas, warning area and pass state. */
    private Object areas(Req r) {
        Region g = region(r.d("lat"), r.d("lng"));
        if (g == null) throw new Fail(1, "This place is outside the service area");
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < g.parks.size(); i++) items.add(m("name", g.parkNames.get(i), "region_bounds", coords(g.parks.get(i))));
        Map<String, Object> out = m("region_id", g.id, "region_name", g.d.get("name"), "operate_area", coords(g.area),
                "warn_area", coords(g.warn), "items", items);
        out.putAll(b.accounts.cardFields(r.user, g.id));
        return out;
    }

    /** The vehicle named by bicycle_sn, if nobody else has it. */
    private Vehicle usable(Req r) {
        Vehicle v = vehicle(r.s("bicycle_sn"));
        if (v == null) throw new Fail(1, "No vehicle has this number");
        if (v.order != null && v.order.user != r.user || booked(v) && !r.user.id.equals(v.bookedBy)) {
            throw new Fail(1, "This vehicle is in use");
        }
        return v;
    }

    private Object find(Req r) {
        Vehicle v = vehicle(r.s("bicycle_sn"));
        if (v == null) throw new Fail(1, "No vehicle has this number");
        if (!v.online) throw new Fail(1, "The vehicle does not answer");
        System.out.println("Vehicle " + v.sn + ": ring and flash");
        return new Reply(0, "The vehicle is ringing", null);
    }

    // ---- bookings ----

    private Vehicle bookingOf(User u) {
        for (Vehicle v : vehicles) if (booked(v) && u.id.equals(v.bookedBy)) return v;
        return null;
    }

    private Vehicle booked(Req r) {
        Vehicle v = vehicle(r.s("bicycle_sn"));
        if (v == null || !booked(v) || !r.user.id.equals(v.bookedBy)) throw new Fail(1, "You have no booking for this vehicle");
        return v;
    }

    private Map<String, Object> booking(Vehicle v) {
        Map<String, Object> c = car(v);
        c.put("y_end_time", (int) v.bookedUntil);
        c.put("now_time", (int) now());
        c.put("surplus_reserve_minute", (int) ((v.bookedUntil - now() + 59) / 60));
        return c;
    }

    private Map<String, Object> depositNeeded(Vehicle v) {
        long deposit = (long) num(map(b.data.get("deposit")).get("amount"));
        Map<String, Object> c = car(v);
        c.putAll(m("need_deposit", 1, "deposit", (double) deposit, "msg", "Please pay the deposit of " + vnd(deposit) + " VND first"));
        return c;
    }

    private Object book(Req r) {
        Vehicle v = usable(r);
        User u = r.user;
        if (live(u) != null || bookingOf(u) != null) throw new Fail(1, "You already have a booking or a ride");
        if (u.balance < 0 || unpaid(u) != null) throw new Fail(109, "Please top up and pay what you owe first");
        if (b.accounts.needsDeposit(u)) return depositNeeded(v);
        v.bookedBy = u.id;
        v.bookedUntil = now() + 60 * (long) num(v.region.d.get("book_minutes"));
        return booking(v);
    }

    // ---- orders ----

    private static boolean live(Order o) {
        return o.state == -5 || o.state == 1 || o.state == 4 || o.state == -6;
    }

    private Order live(User u) {
        for (Order o : orders) if (o.user == u && live(o)) return o;
        return null;
    }

    /** The user's ride in progress (riding or parked), if any. */
    Order active(User u) {
        for (Order o : orders) if (o.user == u && (o.state == 1 || o.state == 4)) return o;
        return null;
    }

    Order unpaid(User u) {
        for (Order o : orders) if (o.user == u && o.state == -4) return o;
        return null;
    }

    /** The user's order with that order_sn, or without one the order in progress on that vehicle. */
    Order order(User u, String sn, String bicycleSn) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == u && (sn.isEmpty() ? live(o) && o.v.sn.equals(bicycleSn) : o.sn.equals(sn))) return o;
        }
        return null;
    }

    private Order mine(Req r) {
        Order o = order(r.user, r.s("order_sn"), r.s("bicycle_sn"));
        if (o == null) throw new Fail(1, "No such ride");
        return o;
    }

    /** The ride in progress that the request names, else the given code (100: the ride has ended). */
    private Order riding(Req r, int code) {
        Order o = order(r.user, r.s("order_sn"), r.s("bicycle_sn"));
        if (o == null || (o.state != 1 && o.state != 4)) throw new Fail(code, "This ride has ended");
        return o;
    }

    private Object current(Req r) {
        Order o = live(r.user);
        if (o == null) o = unpaid(r.user);
        if (o != null) {
            return m("has_order", true, "order_state", o.state == -4 ? 2 : o.state, "type", 1, "bicycle_sn", o.v.sn,
                    "lock_sn", o.v.lock, "order_sn", o.sn, "order_id", o.id);
        }
        Vehicle v = bookingOf(r.user);
        if (v != null) return m("has_order", true, "order_state", 0, "type", 2, "bicycle_sn", v.sn, "lock_sn", v.lock);
        return m("has_order", false);
    }

    private Map<String, Object> lockBean(Order o, int control) {
        return m("order_id", o.id, "order_sn", o.sn, "bicycle_sn", o.v.sn, "lock_sn", o.v.lock, "need_deposit", 0,
                "available_deposit", (double) o.user.balance, "control_result", control, "result", o.state == 1 ? 1 : 0);
    }

    private static Map<String, Object> check(Order o) {
        return m("order_sn", o.sn, "order_id", o.id, "order_state", str(o.state));
    }

    private Group openGroup(User u) {
        for (Group g : groups) if (g.user == u && !g.closed) return g;
        return null;
    }

    private static int riding(Group g) {
        int n = 0;
        for (Order o : g.orders) if (live(o)) n++;
        return n;
    }

    /** A new order waiting to unlock (type 1 single, 2 one vehicle of the open group ride). */
    private Object preAddOrder(Req r) {
        User u = r.user;
        Vehicle v = vehicle(r.s("bicycle_sn"));
        if (v == null) throw new Fail(1, "No vehicle has this number");
        Order o = live(u);
        if (o != null && o.v == v && o.state == -5) return lockBean(o, 0);
        if (u.balance < 0) throw new Fail(109, "Your balance is below zero. Please top up.");
        if (unpaid(u) != null) throw new Fail(110, "Please pay for your last ride first.");
        Group g = r.i("type", 1) == 2 ? openGroup(u) : null;
        if (r.i("type", 1) == 2 && g == null) throw new Fail(1, "Start a group ride first");
        if (g == null && o != null) throw new Fail(1, "You already have a ride in progress");
        if (g != null && riding(g) >= g.times) throw new Fail(1, "This group ride has all its vehicles");
        if (v.order != null || booked(v) && !u.id.equals(v.bookedBy)) throw new Fail(1, "This vehicle is in use");
        if (b.accounts.needsDeposit(u)) return depositNeeded(v);
        long least = (long) num(v.region.d.get("min_balance"));
        if (g == null && u.balance < least && b.accounts.card(u) == null && !"1".equals(r.s("flag"))) {
            throw new Fail(106, "Your balance is " + vnd(u.balance) + " VND, less than the " + vnd(least)
                    + " VND a ride starts at. Ride anyway and pay when you return?");
        }
        Order n = new Order();
        n.id = String.valueOf(++seq);
        n.sn = String.valueOf(100000000L + seq);
        n.user = u;
        n.v = v;
        n.group = g;
        n.state = -5;
        n.added = now();
        v.order = n;
        v.bookedBy = null;
        orders.add(n);
        if (g != null) g.orders.add(n);
        return lockBean(n, 0);
    }

    /** The open command; an online lock opens by the next check. */
    private Object openControl(Req r) {
        Order o = mine(r);
        if (o.state != -5 && o.state != 1) throw new Fail(1, "This ride is not waiting to be unlocked");
        if (o.state == -5 && !o.v.online) return new Reply(0, "The vehicle does not answer", lockBean(o, 0));
        if (o.state == -5) {
            o.opening = true;
            command(o, "open");
        }
        return lockBean(o, 1);
    }

    /** A command to the vehicle's lock, which this stand-in only logs. */
    private static void command(Order o, String what) {
        System.out.println("Lock " + o.v.lock + " (vehicle " + o.v.sn + "): " + what);
    }

    private void start(Order o) {
        o.state = 1;
        o.opening = false;
        o.start = now();
        o.track.add(new double[]{o.v.lat, o.v.lng, o.start});
        System.out.println("Order " + o.sn + " started on vehicle " + o.v.sn);
    }

    /** The app's own report: is_effect 1 = the lock opened (by Bluetooth), 2 = give up the unlock. */
    private Object effectOrder(Req r) {
        Order o = mine(r);
        if (o.state == -5 && "1".equals(r.s("is_effect"))) start(o);
        if (o.state == -5) {
            o.state = -1;
            o.v.order = null;
            orders.remove(o);
            if (o.group != null) o.group.orders.remove(o);
            return new Reply(0, "The unlock was cancelled", lockBean(o, 0));
        }
        return lockBean(o, 1);
    }

    /** A ride in progress; the amount of a group ride is what all its vehicles in use cost so far. */
    private Map<String, Object> using(Order o) {
        Map<String, Object> c = car(o.v);
        long t = now(), amount = 0;
        for (Order x : o.group == null ? Collections.singletonList(o) : o.group.orders) {
            if (x.state == 1 || x.state == 4) amount += fare(x, (t - x.start) / 60, false);
        }
        c.putAll(m("order_sn", o.sn, "order_id", o.id, "order_state", o.state, "start_time", (int) o.start, "now_time", (int) t,
                "amount", str(amount), "is_group_ride", o.group != null ? 1 : 0,
                "group_order_sn", o.group != null ? o.group.sn : ""));
        if (o.group != null) {
            List<Object> where = new ArrayList<>();
            for (Order x : o.group.orders) if (x.state == 1 || x.state == 4) where.add(m("lat", x.v.lat, "lng", x.v.lng));
            c.put("using_num", where.size());
            c.put("group_position", where);
        }
        return c;
    }

    private Object park(Req r, int from, int to, String msg) {
        Order o = riding(r, 1);
        if (o.state == from) {
            o.state = to;
            command(o, to == 4 ? "lock" : "open");
        }
        return new Reply(0, msg, using(o));
    }

    // ---- fares ----

    /** The region's price for a ride of that many whole minutes. */
    private static long price(Region g, long minutes) {
        double first = num(g.d.get("first_minute"));
        return Math.round(num(g.d.get("first_minute_amount"))
                + Math.max(0, minutes - first) * num(g.d.get("second_minute_amount")));
    }

    /** The fare of a ride: a pass of days covers it, a pass of minutes its minutes; the rest at the price. */
    private long fare(Order o, long minutes, boolean settle) {
        Accounts.Card c = b.accounts.card(o.user);
        if (c != null && str(c.pkg.get("region_id")).equals(o.v.region.id)) {
            if (c.minutesLeft < 0) return 0;
            long left = c.minutesLeft;
            if (settle) c.minutesLeft = Math.max(0, left - minutes);
            if (minutes <= left) return 0;
            minutes -= left;
        }
        return price(o.v.region, minutes);
    }

    private static long minutes(Order o) {
        return o.start == 0 ? 0 : ((o.end > 0 ? o.end : now()) - o.start) / 60;
    }

    private Object calc(Req r) {
        Vehicle v = byLock(r.s("lock_sn"));
        Order o = v == null ? null : v.order;
        if (o == null || o.user != r.user || (o.state != 1 && o.state != 4)) throw new Fail(1, "No ride in progress on this lock");
        return m("money", str(fare(o, minutes(o), false)), "mileage", mileage(v), "electric", str(Math.round(battery(v))),
                "lat", v.lat, "lng", v.lng, "start_time", (int) o.start, "now_time", (int) now());
    }

    // ---- returning ----

    private static void moveTo(Order o, double lat, double lng) {
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)) {
            o.v.lat = lat;
            o.v.lng = lng;
        }
        o.track.add(new double[]{o.v.lat, o.v.lng, now()});
    }

    private long dispatchFee(Order o) {
        return inParking(o.v.region, o.v.lat, o.v.lng) ? 0 : (long) num(o.v.region.d.get("move_amount"));
    }

    /** Also for a ride waiting to lock (-6): the rider may try the return again. */
    private Object isParkingArea(Req r) {
        Order o = mine(r);
        if (o.state != 1 && o.state != 4 && o.state != -6) throw new Fail(1, "This ride has ended");
        moveTo(o, r.d("lat"), r.d("lng"));
        if (!inside(o.v.region.area, o.v.lat, o.v.lng)) {
            throw new Fail(1, "You are outside the service area. Please ride back into it to return the vehicle.");
        }
        long move = dispatchFee(o), due = fare(o, minutes(o), false) + move;
        return m("msg", move == 0 ? "Return the vehicle here?" : "You are outside a parking area.",
                "title", move == 0 ? "" : "Returning here adds a dispatch fee of " + vnd(move) + " VND. Park in a parking area to avoid it.",
                "need_move", move == 0 ? "0" : "1", "move_amount", str(move), "order_amount", str(due), "order_sn", o.sn,
                "order_id", o.id, "bicycle_sn", o.v.sn, "lock_sn", o.v.lock, "user_available_deposit", str(o.user.balance));
    }

    /** The ride waits to be locked; code 3 tells the balance won't cover it (the return goes on). */
    private Object preReturn(Req r) {
        Order o = mine(r);
        if (o.state == 1 || o.state == 4) {
            moveTo(o, r.d("lat"), r.d("lng"));
            o.state = -6;
        }
        if (o.state != -6) throw new Fail(1, "This ride is not in progress");
        long due = fare(o, minutes(o), false) + dispatchFee(o);
        if (o.user.balance < due) {
            throw new Fail(3, "Your balance does not cover this ride (" + vnd(due) + " VND). You can pay after topping up.");
        }
        return lockBean(o, 0);
    }

    /** The lock command; an online lock closes by the next check, which ends the ride. */
    private Object returnControl(Req r) {
        Order o = mine(r);
        if (o.state == 1 || o.state == 4) o.state = -6;
        if (o.state == -6 && !o.v.online) return new Reply(0, "The vehicle does not answer", lockBean(o, 0));
        if (o.state == -6) {
            o.closing = true;
            command(o, "lock");
        } else if (o.state != -4 && o.state != 2) {
            throw new Fail(1, "This ride is not in progress");
        }
        return lockBean(o, 1);
    }

    /** The app's own report: is_effect 1 = the lock closed (by Bluetooth), else it did not. */
    private Object effectReturn(Req r) {
        Order o = mine(r);
        if (live(o) && o.state != -5) {
            if (!"1".equals(r.s("is_effect"))) {
                o.state = -6;
                throw new Fail(1, "The lock did not close. Please try again.");
            }
            end(o, r.d("lat"), r.d("lng"));
        }
        if (o.state != -4 && o.state != 2) throw new Fail(1, "This ride is not in progress");
        return m("order_state", str(o.state), "order_id", o.id, "order_sn", o.sn, "bicycle_sn", o.v.sn,
                "pay_amount", (double) o.amount, "coupon_amount", "0", "distance", (int) distance(o),
                "device_time", str(minutes(o)), "control_result", 1, "type", 1, "now_time", str(now()));
    }

    /** Ends a ride: the fare from its minutes, a dispatch fee outside the parking areas. */
    private void end(Order o, double lat, double lng) {
        moveTo(o, lat, lng);
        o.end = now();
        Vehicle v = o.v;
        v.battery = battery(v);
        v.order = null;
        v.lastUsed = o.end;
        o.riding = fare(o, minutes(o), true);
        o.move = dispatchFee(o);
        o.amount = o.riding + o.move;
        o.closing = false;
        o.state = -4;
        if (o.amount == 0) settle(o);
        if (o.group != null && riding(o.group) == 0) o.group.closed = true;
        System.out.println("Order " + o.sn + " ended: " + minutes(o) + " min, " + o.amount + " VND");
    }

    private void settle(Order o) {
        o.state = 2;
        b.accounts.points(o.user, "ride", "Ride " + o.sn);
    }

    // ---- group rides ----

    private Object clickGroupRide(Req r) {
        User u = r.user;
        Region g = region(r.d("lat"), r.d("lng"));
        if (g == null) throw new Fail(1, "This place is outside the service area");
        if (live(u) != null && openGroup(u) == null) throw new Fail(1, "You already have a ride in progress");
        long least = (long) num(g.d.get("group_min_balance"));
        if (u.balance < least || unpaid(u) != null) {
            return new Reply(108, "A group ride needs a balance of at least " + vnd(least) + " VND and no unpaid ride. Top up now?", null);
        }
        Group group = openGroup(u);
        if (group == null) {
            group = new Group();
            group.sn = "G" + (groups.size() + 1);
            group.user = u;
            group.times = (int) num(g.d.get("group_max"));
            groups.add(group);
        }
        String content = "Unlock up to " + group.times + " vehicles on your account. Each ride is billed when the group returns.";
        return new Reply(107, content, m("content", content, "times", group.times));
    }

    private Object groupVehicles(Req r) {
        Group g = openGroup(r.user);
        if (g == null) throw new Fail(1, "You have no group ride");
        List<Object> items = new ArrayList<>();
        for (Order o : g.orders) if (o.state == 1 || o.state == 4) items.add(using(o));
        return m("items", items, "enable_scan", riding(g) < g.times ? 1 : 0);
    }

    private Object batchReturn(Req r) {
        for (Group g : groups) {
            if (g.user != r.user || !g.sn.equals(r.s("group_order_sn"))) continue;
            for (Order o : new ArrayList<>(g.orders)) {
                if (o.state == -5) {
                    o.v.order = null;
                    orders.remove(o);
                    g.orders.remove(o);
                } else if (live(o)) {
                    command(o, "lock");
                    end(o, Double.NaN, Double.NaN);
                }
            }
            g.closed = true;
            // Each ride is billed at the return, as the pay route bills the group; a short balance leaves them unpaid.
            for (Order o : g.orders) {
                if (o.state == -4) {
                    charge(o, total(o));
                    break;
                }
            }
            return m("group_order_sn", g.sn);
        }
        throw new Fail(1, "No such group ride");
    }

    // ---- paying and the ride history ----

    private List<Order> bill(Order o) {
        if (o.group == null) return Collections.singletonList(o);
        List<Order> out = new ArrayList<>();
        for (Order x : o.group.orders) if (x.state == -4) out.add(x);
        return out;
    }

    private long total(Order o) {
        long total = 0;
        for (Order x : bill(o)) total += x.amount;
        return total;
    }

    /** Takes due from the balance for o's bill and settles its rides; false, with nothing changed, if the balance is short. */
    private boolean charge(Order o, long due) {
        User u = o.user;
        if (u.balance < due) return false;
        u.balance -= due;
        for (Order x : bill(o)) {
            x.paid = x.amount;
            x.state = 2;
        }
        if (due > 0) b.accounts.wallet(u, "ride", "Ride payment", "Balance", -due, o.sn);
        settle(o);
        return true;
    }

    /** Pays an ended ride (a group ride's every vehicle) from the balance, less the coupon; code 3 if short. */
    private Object pay(Req r) {
        User u = r.user;
        Order o = order(u, r.s("order_sn"), "");
        if (o == null) throw new Fail(1, "No such ride");
        if (o.state == 2) throw new Fail(1, "This ride is already paid");
        if (o.state != -4) throw new Fail(1, "The ride has not ended yet");
        long total = total(o);
        Accounts.Coupon c = null;
        if (!r.s("coupon_id").isEmpty() && !"0".equals(r.s("coupon_id"))) {
            c = b.accounts.usableCoupon(u, r.s("coupon_id"));
            if (c == null) throw new Fail(1, "This coupon can't be used");
        }
        long off = c == null ? 0 : Accounts.discount(c, total), due = total - off;
        if (!charge(o, due)) throw new Fail(3, "Your balance is not enough. Please top up.");
        if (c != null) {
            c.used = now();
            c.orderId = o.id;
            o.coupon = c;
            o.discount = off;
            o.paid = Math.max(0, o.amount - off);
        }
        return m("order_id", o.id, "order_sn", o.sn, "bicycle_sn", o.v.sn, "pay_amount", str(due), "coupon_amount", str(off),
                "distance", km(o), "device_time", str(minutes(o)), "type", 1, "now_time", str(now()), "pdr_sn", "", "pdr_id", "");
    }

    private Object history(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user != r.user || live(o)) continue;
            out.add(m("order_id", o.id, "order_sn", o.sn, "bicycle_sn", o.v.sn, "order_state", o.state, "order_amount", str(o.amount),
                    "pay_amount", str(o.paid), "add_time", str(o.added), "distance", km(o), "duration", str(minutes(o)),
                    "device_time", str(minutes(o)), "is_group_ride", o.group != null ? "1" : "0"));
        }
        return m("items", page(out, r));
    }

    private Object detail(Req r) {
        Order o = null;
        for (Order x : orders) if (x.user == r.user && x.id.equals(r.s("order_id"))) o = x;
        if (o == null) throw new Fail(1, "No such ride");
        long amount = 0, riding = 0, move = 0, paid = 0;
        List<Object> vehiclesOf = new ArrayList<>();
        for (Order x : o.group == null ? Collections.singletonList(o) : o.group.orders) {
            amount += x.amount;
            riding += x.riding;
            move += x.move;
            paid += x.paid;
            vehiclesOf.add(m("bicycle_sn", x.v.sn, "distance", km(x), "order_amount", str(x.amount), "riding_amount", str(x.riding)));
        }
        List<Object> track = new ArrayList<>();
        for (double[] p : o.track) track.add(m("lat", p[0], "lng", p[1], "dt", Backend.date((long) p[2], "yyyy-MM-dd HH:mm:ss")));
        User u = r.user;
        return m("order_info", m("order_sn", o.sn, "bicycle_sn", o.v.sn, "order_amount", str(amount),
                "pay_method", o.state == 2 ? "1" : "", "pay_amount", str(paid), "coupon_amount", str(o.discount),
                "coupon_id", o.coupon == null ? "" : o.coupon.id,
                "coupon_info", o.coupon == null ? new ArrayList<>() : Collections.singletonList(Accounts.coupon(o.coupon, u)),
                "distance", km(o), "device_time", str(minutes(o)), "duration", str(minutes(o)), "is_group_ride", o.group != null ? 1 : 0,
                "bicycle_info", vehiclesOf, "position", track, "riding_amount", (double) riding, "move_amount", (double) move,
                "order_state", o.state),
                "has_comment", o.comment != null ? "1" : "0", "comments", o.comment, "locations", "",
                "user_info", m("nickname", u.nickname, "avatar", u.avatar.isEmpty() ? "" : r.url(u.avatar), "real_name", u.realName,
                        "available_deposit", str(u.balance), "present_amount", str(u.present), "card_expired_time", ""));
    }
}
