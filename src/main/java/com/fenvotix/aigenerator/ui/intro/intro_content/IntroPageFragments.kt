/*
 * The intro's three content pages, each a title and a line of text from its layout.
 */
package com.fenvotix.aigenerator.ui.intro.intro_content

import androidx.fragment.app.Fragment
import com.fenvotix.aigenerator.R

class IntroFirstFragment : Fragment(R.layout.fragment_intro_first)

class IntroSecondFragment : Fragment(R.layout.fragment_intro_second)

class IntroThirdFragment : Fragment(R.layout.fragment_intro_third)
