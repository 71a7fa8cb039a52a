package app.mappers

import com.torribex.live.data.models.responses.ProfileInfoData
import com.torribex.live.domain.models.ProfileInfo
import mappers.toStoryViewStatus

object ProfileInfoMapper {

    /**
     * Missing links and publications become empty lists; role is not kept.
     */
    fun map(data: ProfileInfoData) = ProfileInfo(
        uuid = data.uuid,
        avatar = data.avatar,
        login = data.login,
        name = data.name,
        surname = data.surname,
        description = data.description,
        links = data.links ?: emptyList(),
        postsNumber = data.postsNumber,
        subscribersNumber = data.subscribersNumber,
        subscriptionsNumber = data.subscriptionsNumber,
        subscriptionTimestamp = data.subscriptionTimestamp,
        publications = data.publications ?: emptyList(),
        isPrivate = data.isPrivate,
        isApply = data.isApply,
        block = data.block,
        isSubsReq = data.isSubsReq,
        storyViewStatus = toStoryViewStatus(data.isStorySeen)
    )
}
