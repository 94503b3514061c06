/*
 * Wraps one MemberInfoPageDetail fixed at construction. Only a getter is offered, so the wrapped
 * reference is never replaced.
 */
package com.ixvetor.mine.events;

import com.ixvetor.mine.entities.MemberInfoPageDetail;

public class MemberInfoPageDetailHolder {
    private MemberInfoPageDetail detail;

    public MemberInfoPageDetailHolder(MemberInfoPageDetail detail) {
        this.detail = detail;
    }

    public MemberInfoPageDetail getDetail() {
        return detail;
    }
}
