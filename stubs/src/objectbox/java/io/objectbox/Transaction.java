// Stands in for objectbox-java on Arm (see BoxStore): the in-memory store needs no transactions.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
