/*
 * Keeps a size-bounded log of API request records, oldest first, and publishes each new record to
 * subscribers. addRecord builds a LogApiRecord, adds its byte size to a running total, emits the
 * record, then evicts from the oldest end until the total fits maxSize. getRecords returns a copy,
 * so callers can iterate it outside the lock.
 */
package ru.rt.video.app.utils.log;

import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;

public class LogApiManager {

    private final LinkedList<LogApiRecord> records = new LinkedList<>();

    /**
     * Sum of size over every record in records, so every add and remove must adjust it or the
     * eviction loop stops at the wrong point.
     */
    private int totalSize = 0;

    private int maxSize;

    private PublishSubject<LogApiRecord> recordSubject;

    public LogApiManager(int maxSize) {
        this.maxSize = maxSize;

        recordSubject = PublishSubject.create();
    }

    private synchronized void clearRecords() {
        this.records.clear();
        totalSize = 0;
    }

    public final synchronized LinkedList<LogApiRecord> getRecords() {
        return new LinkedList<>(records);
    }

    public final synchronized void addRecord(String date, String url, String param, String requestBody, String contentType, int code, String json, boolean priority) {
        LogApiRecord record = new LogApiRecord(date, url, param, requestBody, contentType, code, json, priority);
        totalSize += record.size;
        records.add(record);

        // The record is emitted before eviction and while the lock is held, so subscribers see
        // every record, even one that is evicted at once.
        recordSubject.onNext(record);

        // Evict non-priority records first; if only priority records are left, drop the older half
        int i = 0;
        while (totalSize > maxSize) {
            LogApiRecord recordToDelete = records.get(i);
            if (!recordToDelete.isPriority()) {
                totalSize -= recordToDelete.size;
                records.remove(recordToDelete);
            } else {
                i++;
                if (i == records.size()) {
                    // Every record scanned so far was priority, so this removes the i/2+1 oldest
                    // records; with 4 records, 3 are removed.
                    for (int j = 0; j <= i / 2; j++) {
                        totalSize -= records.get(0).size;
                        records.remove(0);
                    }
                    i = 0;
                }
            }
        }
    }

    public final synchronized void clear() {
        clearRecords();
    }

    public final PublishSubject<LogApiRecord> getRecordSubject() {
        return recordSubject;
    }
}
