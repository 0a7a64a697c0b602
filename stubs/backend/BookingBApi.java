/*
 * Part of the backend replacement (see BackendServer): coach booking flow B (基地约车). Its bases are
 * the set "contacts" and its bookings the flow "Makes", in BookingApi's one booking store, so a
 * coach's timetable counts the bookings of both flows.
 */
package backend;

final class BookingBApi {

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("contacts", r -> BookingApi.bases(store, "contacts"));
        server.route("contacts/details", r -> BookingApi.coaches(store, r));
        server.route("Makes/times", r -> BookingApi.times(store, r));
        server.route("Makes/order", r -> BookingApi.order(store, r, "Makes"));
        server.route("makepays", r -> BookingApi.pay(store, r, "Makes"));
        server.route("makepays/lists", r -> BookingApi.records(store, r, "Makes"));
    }
}
