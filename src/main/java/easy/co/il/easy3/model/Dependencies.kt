package easy.co.il.easy3.model

import easy.co.il.easy3.features.ordertable.repo.IOrderTableRepository
import easy.co.il.easy3.features.ordertable.repo.OrderTableRepository
import easy.co.il.easy3.screens.bizlist.repo.BizListRepository
import easy.co.il.easy3.screens.bizlist.repo.IBizListRepository
import easy.co.il.easy3.screens.bizlist.viewmodel.BizListViewModel
import app.home.HomeViewModel
import easy.co.il.easy3.screens.home.personal.PersonalViewModel
import easy.co.il.easy3.screens.home.repo.HomeRepository
import easy.co.il.easy3.screens.home.repo.IHomeRepository
import app.profile.adapter.ProfileViewModel
import easy.co.il.easy3.screens.profile.repo.IProfileRepository
import easy.co.il.easy3.screens.profile.repo.ProfileRepository
import app.login.LoginViewModel
import app.questions.ui.QuestionsViewModel
import app.search.viewmodel.SearchViewModel
import easy.co.il.easy3.googlemaps.GMRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appDependencies = module {
    // Each single yields one shared repository instance, reused by every consumer for the module's
    // lifetime.
    single<IOrderTableRepository> { OrderTableRepository() }
    single<IBizListRepository> { BizListRepository() }
    single<IHomeRepository> { HomeRepository() }
    single<IProfileRepository> { ProfileRepository() }
    single { GMRepository() }

    // get() resolves the constructor argument by its type from the definitions in this module.
    viewModel { BizListViewModel(get()) }
    viewModel { app.bizlist.BizListViewModel(get()) }
    viewModel { bizlist.viewmodel.BizListViewModel(get()) }
    // A viewModel definition creates one instance per ViewModelStoreOwner and keeps it across
    // configuration changes.
    viewModel { HomeViewModel() }
    viewModel { PersonalViewModel() }
    viewModel { ProfileViewModel() }
    viewModel { LoginViewModel() }
    viewModel { SearchViewModel(get()) }
    viewModel { QuestionsViewModel() }
}
