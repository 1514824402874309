// Stand-in for the Hyphenate helpdesk QueueIdentityInfo: the service queue a chat goes to.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {

    private final String queueName;

    /**
     * A null queue name leaves the choice of queue to the service.
     */
    public QueueIdentityInfo(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }
}
