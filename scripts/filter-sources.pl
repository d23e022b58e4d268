#!/usr/bin/perl
# Copies src/main/java to target/src-main, leaving out the files that build-excludes.txt names (one path
# pattern a line, relative to src/main/java; '*' = within a folder, '**' = any depth; '#' starts a comment).
# kotlinc and javac both compile target/src-main, so the one list applies to both.
use strict; use warnings; use File::Find; use File::Path qw(make_path remove_tree); use File::Copy;
my ($base, $target) = @ARGV;
my $src = "$base/src/main/java"; my $out = "$target/src-main";
my @re;
open(my $fh, '<', "$base/build-excludes.txt") or die "build-excludes.txt: $!";
while (<$fh>) {
  s/#.*//; s/^\s+|\s+$//g; next unless length;
  my $p = quotemeta($_); $p =~ s/\\\*\\\*/.*/g; $p =~ s/\\\*/[^\/]*/g;
  push @re, qr/^$p(\/.*)?$/;
}
remove_tree($out); make_path($out);
my ($kept, $left) = (0, 0);
find({ no_chdir => 1, wanted => sub {
  return unless -f $_;
  (my $rel = $_) =~ s/^\Q$src\E\///;
  if (grep { $rel =~ $_ } @re) { $left++; return; }
  my $dst = "$out/$rel"; (my $dir = $dst) =~ s/\/[^\/]+$//; make_path($dir);
  copy($_, $dst) or die "$rel: $!"; $kept++;
}}, $src);
print "filter-sources: $kept files compiled, $left left out by build-excludes.txt\n";
