package social.ui

import com.netflix.cl.model.AppView

/**
 * The details of a social screen: the view model they belong to and the view that shows them.
 */
class SocialEventHandler(val viewModel: BaseSocialViewModel, val view: AppView)
